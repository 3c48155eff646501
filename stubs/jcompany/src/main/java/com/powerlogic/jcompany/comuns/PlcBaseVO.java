/*
 * Stand-in for the framework's PlcBaseVO, the base class of its entities (value objects). Not
 * served; the action module's DynaActionFormClass only tests whether a property's type extends it.
 */
package com.powerlogic.jcompany.comuns;

import java.io.Serializable;

public class PlcBaseVO implements Serializable {
}
