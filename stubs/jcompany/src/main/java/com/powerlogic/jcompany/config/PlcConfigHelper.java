/*
 * Stand-in for the framework's PlcConfigHelper: its configurations, looked up by their class. Not
 * served; the framework's own part fills it through registra.
 */
package com.powerlogic.jcompany.config;

import java.util.HashMap;
import java.util.Map;

public class PlcConfigHelper {

	private static final PlcConfigHelper INSTANCE = new PlcConfigHelper();

	private final Map<Class, Object> configuracoes = new HashMap<Class, Object>();

	public static PlcConfigHelper getInstance() {
		return INSTANCE;
	}

	/** Registers a configuration under its own class, replacing an earlier one. */
	public synchronized void registra(Object configuracao) {
		configuracoes.put(configuracao.getClass(), configuracao);
	}

	/** The configuration registered for the class, or null. */
	public synchronized Object get(Class classe) {
		return configuracoes.get(classe);
	}
}
