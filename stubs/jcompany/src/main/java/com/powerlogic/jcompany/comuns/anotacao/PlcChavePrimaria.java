/*
 * Stand-in for the framework's PlcChavePrimaria annotation: the properties that make up an
 * entity's natural key. Not served.
 */
package com.powerlogic.jcompany.comuns.anotacao;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PlcChavePrimaria {
	String[] propriedades();
}
