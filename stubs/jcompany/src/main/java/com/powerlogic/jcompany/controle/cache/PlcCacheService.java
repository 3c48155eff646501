/*
 * Stand-in for the framework's PlcCacheService: objects kept by key for the whole application.
 * Not served; the framework's own part fills it through guardaObjeto.
 */
package com.powerlogic.jcompany.controle.cache;

import java.util.HashMap;
import java.util.Map;

public class PlcCacheService {

	private static final PlcCacheService INSTANCE = new PlcCacheService();

	private final Map<String, Object> objetos = new HashMap<String, Object>();

	public static PlcCacheService getInstance() {
		return INSTANCE;
	}

	/** Keeps the object under the key, replacing an earlier one. */
	public synchronized void guardaObjeto(String chave, Object objeto) {
		objetos.put(chave, objeto);
	}

	/** The object kept under the key, or null. */
	public synchronized Object recuperaObjeto(String chave) {
		return objetos.get(chave);
	}
}
