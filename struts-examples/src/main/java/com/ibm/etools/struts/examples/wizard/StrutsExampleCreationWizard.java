/*
 * Wizard that sets up a Struts example web project. After the inherited finish succeeds, it adds
 * the Struts nature to the new project. Before the inherited readme opening runs, it writes a
 * readme.html into that project. The readme is built in memory as HTML whose title and text come
 * from ResourceHandler lookups. Encoding and file-creation errors are logged through the plug-in's
 * message logger instead of being thrown.
 */
package com.ibm.etools.struts.examples.wizard;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.struts.examples.StrutsExamplesPlugin;
import com.ibm.etools.struts.examples.nls.ResourceHandler;
import com.ibm.etools.struts.nature.StrutsNatureRuntime;
import com.ibm.iwt.examples.wizards.WebExampleCreationWizard;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class StrutsExampleCreationWizard extends WebExampleCreationWizard {

    /* (non-Javadoc)
     * @see com.ibm.iwt.examples.wizards.WebExampleCreationWizard#performFinish()
     */
    public boolean performFinish() {

        boolean result = super.performFinish();


        // The Struts nature is added only when the inherited finish reported success; a false
        // result is returned unchanged.
        if (result) {

            IProject project = projectInfo.getProject();

            StrutsNatureRuntime.ensureProjectHasStrutsNature(project);

        }

        return result;
    }




    /**
     * Used to prepare the readme file.
     */
    protected void openReadmeFile() {

        // Creates readme.html first, so the file is in the project by the time the inherited
        // openReadmeFile runs.
        createReadmeFile();

        super.openReadmeFile();
    }


    /**
     * Creates readme.html file in the sample Web project.
     */
    protected void createReadmeFile() {

        IFile readmeFile = projectInfo.getProject().getFile("readme.html");

        // create the readme.html file:
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        OutputStreamWriter out = null;
        // This name is also written into the meta tag below, so it has to match the writer's real
        // encoding.
        String charset = "UTF-8";
        try {
            out = new OutputStreamWriter(byteOut, charset);
        } catch (UnsupportedEncodingException e) {
            ((AbstractMessageLogger)(StrutsExamplesPlugin.getPlugin().getMsgLogger())).write(3,e);
            out = new OutputStreamWriter(byteOut);
            // On this fallback, the platform default encoding is used, and its name replaces UTF-8
            // in the meta tag.
            charset = out.getEncoding();

        }
        PrintWriter writer = new PrintWriter(out);

        writer.print("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n");
        writer.print("<html>\n");
        writer.print("<head>\n");
        writer.print("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=" + charset + "\">\n");
        // A missing key comes back from ResourceHandler as the key wrapped in exclamation marks,
        // not as an exception.
        writer.print("<title>" + ResourceHandler.getString("common.title") + "</title>\n");
        writer.print("</head>\n");
        writer.print("<body>\n");
        writer.print("<h1>" + ResourceHandler.getString("common.title") + "</h1>\n");
        writer.print("<p>\n");
        writer.print(ResourceHandler.getString("readme.disclaimer0") + "\n");
        writer.print(ResourceHandler.getString("common.disclaimer1") + "\n");
        writer.print("</body>\n");
        writer.print("</html>\n");

        // Closing flushes the writer chain into byteOut; reading the bytes before this could miss
        // buffered text.
        writer.close();

        ByteArrayInputStream inStream = new ByteArrayInputStream(byteOut.toByteArray());
        try
        {
        	// A CoreException, such as when readme.html already exists, is logged and not
        	// rethrown, so opening the readme still goes ahead.
        	readmeFile.create(inStream, IResource.FORCE, null);
        }
        catch (CoreException ex)
        {
             ((AbstractMessageLogger)(StrutsExamplesPlugin.getPlugin().getMsgLogger())).write(3, ex);
        }

    }
}
