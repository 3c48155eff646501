/*
 * Tests how DynaActionFormClass, built from a FormBeanConfig, assembles a dynamic form from a
 * fixed set of properties plus metadata stored in the shared cache under "formBeanAutomaticoPlc".
 * Each test fills the instance map cache with entries keyed by form name plus a suffix. The form
 * helper then publishes that map before the config is built, and clear removes it after every test
 * so no test sees another's metadata. Assertions read either the generated DynaProperty types and
 * initial values on a new bean, or the FormPropertyConfig types that building the class is
 * expected to leave in the config.
 */
package org.apache.struts.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.beanutils.DynaBean;
import org.apache.struts.config.FormBeanConfig;
import org.apache.struts.config.FormPropertyConfig;
import org.junit.After;
import org.junit.Test;

import com.powerlogic.jcompany.comuns.PlcBaseVO;
import com.powerlogic.jcompany.comuns.anotacao.PlcChavePrimaria;
import com.powerlogic.jcompany.config.PlcConfigHelper;
import com.powerlogic.jcompany.config.comuns.PlcConfigSufixoClasse;
import com.powerlogic.jcompany.controle.cache.PlcCacheService;

public class DynaActionFormClassTest {

	/**
	 * Naming codigo as the key property is what makes a cliente reference expand into
	 * cliente_codigo in the tests below.
	 */
	@PlcChavePrimaria(propriedades = {"codigo"})
	public static class ClienteVO extends PlcBaseVO {
		public ClienteVO getCliente() { return null; }
		public void setCliente(ClienteVO c) { }
	}

	/**
	 * Has no key annotation, so the tests expect produto and produtoLookup but no produto_codigo.
	 */
	public static class Produto extends PlcBaseVO {
	}

	public enum Situacao { ABERTO, FECHADO }

	/**
	 * The getter return values are what the tests expect as initial values: "novo", epoch date,
	 * ABERTO. Versao, totalAux and outro are expected to produce no property at all.
	 */
	public static class PedidoVO extends PlcBaseVO {
		private Date data = new Date(0);
		public String getDescricao() { return "novo"; }
		public void setDescricao(String d) { }
		public Date getData() { return data; }
		public void setData(Date d) { }
		public List getItens() { return null; }
		public void setItens(List l) { }
		public Set getTags() { return null; }
		public void setTags(Set s) { }
		public ClienteVO getCliente() { return null; }
		public void setCliente(ClienteVO c) { }
		public Produto getProduto() { return null; }
		public void setProduto(Produto p) { }
		public Integer getVersao() { return 1; }
		public void setVersao(Integer v) { }
		public String getTotalAux() { return ""; }
		public void setTotalAux(String t) { }
		public Situacao getSituacao() { return Situacao.ABERTO; }
		public void setSituacao(Situacao s) { }
		public Object getOutro() { return null; }
		public void setOutro(Object o) { }
	}

	/**
	 * Used as a component class: its cep value "00000" appears as endereco_cep through a Comp map,
	 * or as plain cep through a Desc map.
	 */
	public static class Endereco {
		public String getCep() { return "00000"; }
		public void setCep(String c) { }
	}

	/**
	 * Listed under the PK suffix; its codigo 7 is expected to become the string initial value "7".
	 */
	public static class PedidoPK {
		public Long getCodigo() { return 7L; }
		public void setCodigo(Long c) { }
	}

	/**
	 * JUnit makes a new test instance per test method, so this map starts empty in each test.
	 */
	private final Map<String, Object> cache = new HashMap<String, Object>();

	@After
	public void clear() {
		// Without this reset, metadata published by one test would still be in the cache for the
		// next one.
		PlcCacheService.getInstance().guardaObjeto("formBeanAutomaticoPlc", null);
	}

	/**
	 * Tests fill cache before calling this; an empty map is published as null, so no metadata is
	 * present.
	 */
	private FormBeanConfig form(String name, String type) {
		PlcCacheService.getInstance().guardaObjeto("formBeanAutomaticoPlc", cache.isEmpty() ? null : cache);
		FormBeanConfig config = new FormBeanConfig();
		config.setName(name);
		config.setType(type);
		return config;
	}

	/**
	 * DynaActionForm as the type is what the DynaActionFormClass constructor requires; see the
	 * last test.
	 */
	private FormBeanConfig dynaForm(String name) {
		return form(name, DynaActionForm.class.getName());
	}

	/**
	 * Returns null when the config holds no property of that name, which the tests use to assert
	 * that a property is absent.
	 */
	private static String type(FormBeanConfig config, String property) {
		FormPropertyConfig p = config.findFormPropertyConfig(property);
		return p == null ? null : p.getType();
	}

	@Test
	public void fixedPropertiesAndInicialFormExtras() throws Exception {
		FormBeanConfig config = dynaForm("clienteForm");
		DynaActionFormClass dynaClass = config.getDynaActionFormClass();
		// With no metadata only the fixed properties exist: 15 of them, with itensPlc a List
		// starting null and modoPlc a String starting "".
		assertEquals(15, dynaClass.getDynaProperties().length);
		assertEquals(List.class, dynaClass.getDynaProperty("itensPlc").getType());
		assertNull(dynaClass.getDynaProperty("layout"));
		DynaBean bean = dynaClass.newInstance();
		assertEquals("", bean.get("modoPlc"));
		assertNull(bean.get("itensPlc"));

		DynaActionFormClass inicial = dynaForm("inicialForm").getDynaActionFormClass();
		// The form named inicialForm gets 25 properties, that is 10 extras such as pele, on top of
		// the 15 fixed ones.
		assertEquals(25, inicial.getDynaProperties().length);
		assertEquals("", inicial.newInstance().get("pele"));
	}

	@Test
	public void propertiesFromTheVoAndItsComponents() throws Exception {
		// The VO entry is a list holding one sample instance, whose getter values become initial
		// values.
		cache.put("pedidoFormVO", Arrays.asList(new PedidoVO()));
		Map<String, Class> comp = new HashMap<String, Class>();
		comp.put("endereco", Endereco.class);
		cache.put("pedidoFormComp", comp);
		FormBeanConfig config = dynaForm("pedidoForm");
		DynaBean bean = config.getDynaActionFormClass().newInstance();

		assertEquals("novo", bean.get("descricao"));
		// Both sides format with the JVM's default date format, so the check holds whatever the
		// locale.
		assertEquals(DateFormat.getDateInstance().format(new Date(0)), bean.get("data"));
		assertEquals("java.util.List", type(config, "itens"));
		// The Set-typed tags is still expected to be registered as java.util.List.
		assertEquals("java.util.List", type(config, "tags"));
		assertEquals("", bean.get("cliente_codigo"));
		assertEquals("java.lang.String", type(config, "cliente"));
		assertEquals("java.lang.String", type(config, "clienteLookup"));
		assertEquals("java.lang.String", type(config, "produto"));
		assertEquals("java.lang.String", type(config, "produtoLookup"));
		assertNull(type(config, "produto_codigo"));
		assertNull(type(config, "versao"));
		// totalAux is a String just like descricao, yet is expected to be absent.
		assertNull(type(config, "totalAux"));
		assertNull(type(config, "outro"));
		assertEquals("ABERTO", bean.get("situacao"));
		assertEquals("00000", bean.get("endereco_cep"));
	}

	@Test
	public void aDeclaredPropertyKeepsItsTypeAndInitialValue() throws Exception {
		cache.put("pedidoFormVO", Arrays.asList(new PedidoVO()));
		FormBeanConfig config = dynaForm("pedidoForm");
		// An explicitly declared property overrides the VO: Integer type and "3" replace String
		// and "novo". The fixed modoPlc is overridden in the same way with 4.
		FormPropertyConfig declared = new FormPropertyConfig("descricao", "java.lang.Integer", "3");
		config.addFormPropertyConfig(declared);
		config.addFormPropertyConfig(new FormPropertyConfig("modoPlc", "java.lang.Integer", "4"));
		DynaBean bean = config.getDynaActionFormClass().newInstance();
		assertEquals(3, bean.get("descricao"));
		assertEquals(4, bean.get("modoPlc"));
	}

	@Test
	public void eachCacheEntryAddsItsProperties() throws Exception {
		// Each suffix selects one rule. PK values become properties, ArqAnexado adds a FormFile
		// plus an id String, and AgregadoLookupArg and Arg name String properties. TabFolder,
		// DiscInicial, multiSel and Relatorio add fixed ones. ClassesLookupAgregacao names
		// ArrayList properties and Det names List properties.
		cache.put("fForm" + "PK", Arrays.asList(new PedidoPK()));
		cache.put("fFormArqAnexado", Boolean.TRUE);
		cache.put("fFormAgregadoLookupArg", "nomeArg");
		cache.put("fFormTabFolder", Boolean.TRUE);
		cache.put("fFormDiscInicial", "X");
		cache.put("fFormmultiSel", Boolean.TRUE);
		cache.put("fFormRelatorio", Boolean.TRUE);
		cache.put("fFormArg", Arrays.asList("argUm"));
		cache.put("fFormClassesLookupAgregacao", Arrays.asList("classesLookup"));
		cache.put("fFormDet", Arrays.asList("itensDet"));
		Map<String, Class> desc = new HashMap<String, Class>();
		desc.put("filho", Endereco.class);
		// Unlike the Comp map, Desc entries are expected without a prefix: cep rather than
		// filho_cep.
		cache.put("fFormDesc", desc);
		FormBeanConfig config = dynaForm("fForm");
		DynaBean bean = config.getDynaActionFormClass().newInstance();

		assertEquals("7", bean.get("codigo"));
		assertEquals("org.apache.struts.upload.FormFile", type(config, "arquivoAnexadoPlc"));
		assertEquals("java.lang.String", type(config, "idArquivoAnexadoPlc"));
		assertEquals("", bean.get("nomeArg"));
		assertEquals("", bean.get("tabCorrenteDinamicoPlc"));
		// The DiscInicial value "X" becomes tipoPlc's initial value.
		assertEquals("X", bean.get("tipoPlc"));
		assertEquals("java.lang.String", type(config, "indMultiSelPlc"));
		assertEquals("I", bean.get("quando"));
		assertEquals("java.lang.String", type(config, "argUm"));
		assertEquals("java.util.ArrayList", type(config, "classesLookup"));
		assertEquals("java.util.List", type(config, "itensDet"));
		assertEquals("00000", bean.get("cep"));
	}

	@Test
	public void aRegisteredEntitySuffixNamesTheVoEntry() throws Exception {
		cache.put("pedidoFormEntity", Arrays.asList(new PedidoVO()));
		// Only with the class suffix set to "Entity" is the pedidoFormEntity list read as the VO
		// entry.
		PlcConfigHelper.getInstance().registra(new PlcConfigSufixoClasse("Entity"));
		try {
			FormBeanConfig config = dynaForm("pedidoForm");
			config.getDynaActionFormClass();
			assertEquals("java.lang.String", type(config, "descricao"));
		} finally {
			// Restores the VO suffix that the other tests' cache entries rely on.
			PlcConfigHelper.getInstance().registra(new PlcConfigSufixoClasse("VO"));
		}
	}

	/**
	 * The constructor is expected to reject a config whose type is plain ActionForm.
	 */
	@Test(expected = IllegalArgumentException.class)
	public void aTypeThatIsNotADynaActionFormFails() {
		new DynaActionFormClass(form("outroForm", ActionForm.class.getName()));
	}
}
