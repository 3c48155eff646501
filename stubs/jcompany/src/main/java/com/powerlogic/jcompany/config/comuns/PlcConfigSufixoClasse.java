/*
 * Stand-in for the framework's PlcConfigSufixoClasse: the configured suffix of entity class names.
 * Not served; the framework's own part registers one with PlcConfigHelper.
 */
package com.powerlogic.jcompany.config.comuns;

public class PlcConfigSufixoClasse {

	private final String entidade;

	public PlcConfigSufixoClasse(String entidade) {
		this.entidade = entidade;
	}

	public String entidade() {
		return entidade;
	}
}
