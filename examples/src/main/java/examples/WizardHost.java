package examples;

import java.io.File;

import com.ibm.etools.struts.examples.StrutsExamplesPlugin;
import com.ibm.etools.struts.examples.wizard.StrutsExampleCreationWizard;

/**
 * Does what the IDE does with the plug-in: loads it with its descriptor, opens its example wizard
 * for the project folder named on the command line, and presses Finish.
 */
public class WizardHost {
    public static void main(String[] args) {
        new StrutsExamplesPlugin(() -> "com.ibm.etools.struts.examples");
        StrutsExampleCreationWizard wizard = new StrutsExampleCreationWizard();
        wizard.setProjectLocation(new File(args.length > 0 ? args[0] : "StrutsExample"));
        System.out.println("Finish: " + wizard.performFinish());
    }
}
