/*
 * Builds the Struts DynaClass that describes a dynamic form bean. On construction it loads and
 * checks the form's class, adds a fixed set of framework properties, and adds properties derived
 * by reflecting over classes found in a shared cache map; it then turns every configured form
 * property into a DynaProperty, kept both in an array and a name-keyed map. newInstance creates
 * the form object, binds it to this class and sets each property to its configured initial value.
 * Every generated property goes through criaUmaPropriedade, which skips names already configured,
 * so the first definition of a name wins. Errors during property generation are printed and
 * swallowed, so a form can end up with fewer properties instead of failing.
 */
package org.apache.struts.action;

import com.powerlogic.jcompany.comuns.PlcBaseVO;
import com.powerlogic.jcompany.comuns.anotacao.PlcChavePrimaria;
import com.powerlogic.jcompany.config.PlcConfigHelper;
import com.powerlogic.jcompany.config.comuns.PlcConfigSufixoClasse;
import com.powerlogic.jcompany.controle.cache.PlcCacheService;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaClass;
import org.apache.commons.beanutils.DynaProperty;
import org.apache.struts.config.FormBeanConfig;
import org.apache.struts.config.FormPropertyConfig;
import org.apache.struts.util.RequestUtils;

/**
 * beanClass is transient, so after deserialization it is null and getBeanClass runs introspect
 * again to reload it.
 */
public class DynaActionFormClass implements DynaClass, Serializable {


  /**
   * All state is filled by introspect, which throws IllegalArgumentException if the form class
   * cannot be loaded or is not a DynaActionForm.
   */
  public DynaActionFormClass(FormBeanConfig config) {
    this.introspect(config);
  }

  /**
   * Loaded lazily by getBeanClass when null, which includes after deserialization because the
   * field is not serialized.
   */
  protected transient Class beanClass = null;

  protected FormBeanConfig config = null;

  protected String name = null;

  /**
   * Same order as config.findFormPropertyConfigs() at the time introspect ran.
   */
  protected DynaProperty properties[] = null;

  /**
   * Name-to-DynaProperty index over the same objects as properties; entries are only added or
   * replaced, never removed.
   */
  protected HashMap propertiesMap = new HashMap();


  public String getName() {
    return this.name;
  }

  /**
   * Returns null for a name that was not configured; only a null name raises an exception.
   */
  public DynaProperty getDynaProperty(String name) {
    if (name == null) {
      throw new IllegalArgumentException("No property name specified");
    }

    return ((DynaProperty) this.propertiesMap.get(name));
  }

  /**
   * Hands out the internal array itself, so a caller that changes its elements changes this class.
   */
  public DynaProperty[] getDynaProperties() {
    return (properties);
  }

  /**
   * The form is bound to this class before the property loop runs, so it already has its DynaClass
   * when each set call is made. getBeanClass may re-run introspect if the class was lost in
   * serialization.
   */
  public DynaBean newInstance()
      throws IllegalAccessException, InstantiationException {
    DynaActionForm dynaBean =
        (DynaActionForm) (getBeanClass().newInstance());
    dynaBean.setDynaActionFormClass(this);

    // Initial values come from the config, including the "" or null defaults given by
    // criaUmaPropriedade to generated properties.
    FormPropertyConfig props[] = config.findFormPropertyConfigs();

    for (int i = 0; i < props.length; i++) {
      dynaBean.set(props[i].getName(), props[i].initial());
    }

    return (dynaBean);
  }

  @Override
public String toString() {
    // Example: a form named pedidoForm with one String property modoPlc prints as
    // DynaActionFormBean[name=pedidoForm,modoPlc/class java.lang.String].
    StringBuffer sb = new StringBuffer("DynaActionFormBean[");
    sb.append("name=");
    sb.append(this.name);

    DynaProperty props[] = getDynaProperties();

    // properties is null only if introspect never completed, and the loop then prints just the
    // name.
    if (props == null) {
      props = new DynaProperty[0];
    }

    for (int i = 0; i < props.length; i++) {
      sb.append(',');
      sb.append(props[i].getName());
      sb.append('/');
      sb.append(props[i].getType());
    }

    sb.append("]");

    return (sb.toString());
  }

  /**
   * Does nothing; there is no shared state here to clear.
   */
  public static void clear() {
  }

  /**
   * Does not construct anything; it returns whatever instance the config object holds.
   */
  public static DynaActionFormClass createDynaActionFormClass(
      FormBeanConfig config) {
    return config.getDynaActionFormClass();
  }

  /**
   * Re-running introspect repeats the full property generation, but criaUmaPropriedade skips names
   * that already exist, so no duplicate configs are added.
   */
  protected Class getBeanClass() {
    if (this.beanClass == null) {
      this.introspect(this.config);
    }

    return (this.beanClass);
  }

  /**
   * Order matters: the class is checked first, then generated properties are added to the config,
   * and only then are the descriptors read, so generated properties become DynaProperties.
   */
  protected void introspect(FormBeanConfig config) {
    this.config = config;

    // Any Throwable from class loading, including errors, is wrapped in IllegalArgumentException
    // with the type name.
    try {
      this.beanClass = RequestUtils.applicationClass(config.getType());
    } catch (Throwable t) {
      throw new IllegalArgumentException(
          "Cannot instantiate ActionFormBean class '" +
          config.getType() + "': " + t);
    }

    if (!DynaActionForm.class.isAssignableFrom(this.beanClass)) {
      throw new IllegalArgumentException("Class '" + config.getType() +
          "' is not a subclass of '" +
          DynaActionForm.class.getName() + "'");
    }

    this.name = config.getName();
    
    // Must run before findFormPropertyConfigs below, or the framework and reflected properties
    // would be missing from properties and propertiesMap.
    this.inicializaFormBean(config);
    
    FormPropertyConfig[] descriptors = config.findFormPropertyConfigs();

    // A config with no properties yields an empty array rather than null.
    if (descriptors == null) {
      descriptors = new FormPropertyConfig[0];
    }
    this.properties = new DynaProperty[descriptors.length];

    for (int i = 0; i < descriptors.length; i++) {
      this.properties[i] =
          new DynaProperty(descriptors[i].getName(),
              descriptors[i].getTypeClass());
      // If the config held two properties with the same name, both stay in the array but the map
      // keeps only the later one.
      this.propertiesMap.put(this.properties[i].getName(), this.properties[i]);
    }
  }
  
  /**
   * Adds the framework control properties every form gets: list properties start as null and
   * string properties start as "".
   */
  private void inicializaFormBean(FormBeanConfig fb) {
    try {
      this.criaUmaPropriedade(fb, "itensPlc", "java.util.List", null, null);
      this.criaUmaPropriedade(fb, "modoPlc", "java.lang.String", "", null);
      this.criaUmaPropriedade(fb, "apvPlc", "java.lang.String", "", null);
      this.criaUmaPropriedade(fb, "itensApvPlc", "java.util.List", null, null);
      this.criaUmaPropriedade(fb, "linhaPlc", "java.lang.String", "", null);
      this.criaUmaPropriedade(fb, "passoAssistentePlc", "java.lang.String", "", null);
      this.criaUmaPropriedade(fb, "detCorrPlc", "java.lang.String", "", null);
      this.criaUmaPropriedade(fb, "detalhePorDemandaPlc", "java.lang.String", "", null);
      this.criaUmaPropriedade(fb, "exportacaoCamposPlc", "java.lang.String", "", null);
      this.criaUmaPropriedade(fb, "ordenacaoPlc", "java.lang.String", "", null);
      this.criaUmaPropriedade(fb, "indExcDetPlc", "java.lang.String", "", null);
      this.criaUmaPropriedade(fb, "alertaAlteracaoPlc", "java.lang.String", "", null);
      this.criaUmaPropriedade(fb, "lookupCorrentePlc", "java.lang.String", "", null);
      this.criaUmaPropriedade(fb, "usuarioAprovadorPlc", "java.lang.String", "", null);
      this.criaUmaPropriedade(fb, "tabCorrentePlc", "java.lang.String", "", null);
      

      // Only a form named exactly inicialForm gets these layout properties. A form with a null
      // name throws NullPointerException here, and the catch below then skips the reflection step
      // as well.
      if (fb.getName().equals("inicialForm")) {
    	  this.criaUmaPropriedade(fb, "layout", "java.lang.String", "", null);
	      this.criaUmaPropriedade(fb, "formAcaoEstilo", "java.lang.String", "", null);
	      this.criaUmaPropriedade(fb, "formAcaoAjax", "java.lang.String", "", null);
	      this.criaUmaPropriedade(fb, "exibeTopo", "java.lang.String", "", null);
	      this.criaUmaPropriedade(fb, "formAcaoExibeTexto", "java.lang.String", "", null);
	      this.criaUmaPropriedade(fb, "formEstilo", "java.lang.String", "", null);
	      this.criaUmaPropriedade(fb, "exibeRodape", "java.lang.String", "", null);
	      this.criaUmaPropriedade(fb, "pele", "java.lang.String", "", null);
	      this.criaUmaPropriedade(fb, "formDestaqueCampoFocado", "java.lang.String", "", null);
	      this.criaUmaPropriedade(fb, "formAlertaAlteracao", "java.lang.String", "", null);
      }

      // Reflection runs after the fixed names, so a VO property with the same name as a framework
      // property keeps the framework definition.
      this.criaPropridadesVOPorReflexao(fb);
		} catch (Exception e) {
	      System.out.println("Erro inesperado ao tentar configurar form-beans" + e);
	      e.printStackTrace();
		}
  }
  
  /**
   * Returns the entity class suffix from the configuration, falling back to "VO" when no suffix
   * config exists or any exception occurs.
   */
  private String getSufixoEntidade() {
    try {      
      PlcCacheService.getInstance();
      PlcConfigSufixoClasse sufixoClasse = (PlcConfigSufixoClasse)PlcConfigHelper.getInstance().get(PlcConfigSufixoClasse.class);
      if (sufixoClasse == null) {
          return "VO";
      }
      else {
          return  sufixoClasse.entidade();
      }
    } catch (Exception e) {
        return "VO";
    } 
  } 

  /**
   * Looks up generation data in the cache map stored under "formBeanAutomaticoPlc", using keys
   * made from the form name plus a suffix. For example, for form clienteForm with entity suffix VO
   * it reads clienteFormVO, clienteFormPK, clienteFormArg and so on. Without the map, no reflected
   * properties are created.
   */
  @SuppressWarnings("rawtypes")
private void criaPropridadesVOPorReflexao(FormBeanConfig fb) {
    try {
    	PlcCacheService c = PlcCacheService.getInstance();
      String sufixoEntidade = getSufixoEntidade();
		Map mForm = (Map) c.recuperaObjeto("formBeanAutomaticoPlc");
      if (mForm != null) {
          // Component and descendant properties are created before the main VO properties, so
          // their names are claimed first.
          this.criaPropriedadesComponentePorReflexao(fb);
          this.criaPropriedadesDescendentePorReflexao(fb);
          
          if (mForm.containsKey(fb.getName() + sufixoEntidade)) {
            List l = (List)mForm.get(fb.getName() + sufixoEntidade);
            Iterator i = l.iterator();
            while(i.hasNext()) {
               // Each element must be a PlcBaseVO; any other type throws ClassCastException,
               // caught at the end, which also skips all later steps for this form.
               PlcBaseVO vo = (PlcBaseVO)i.next();
               this.populaFormBeanParaVO(fb, vo, null);               
            }             
          }
          
          if (mForm.containsKey(fb.getName() + "PK")) {
            List l = (List)mForm.get(fb.getName() + "PK");
            Iterator i = l.iterator();
            while(i.hasNext()) {
               Object b = i.next();
               this.populaFormBeanParaPK(fb, b);
            } 
          }
          
          // For ArqAnexado, TabFolder, multiSel and Relatorio only the presence of the key
          // matters; the stored value is not read.
          if (mForm.containsKey(fb.getName() + "ArqAnexado")) {
            this.populaFormBeanParaArquivoAnexado(fb); 
          }
          
          // Here the cached value is the name of the single property to create.
          if (mForm.containsKey(fb.getName() + "AgregadoLookupArg")) {
            this.populaFormBeanParaAgregadoLookupArg(fb, (String)mForm.get(fb.getName() + "AgregadoLookupArg"));
          }

          if (mForm.containsKey(fb.getName() + "TabFolder")) {
            this.populaFormBeanParaTabFolder(fb);
          }
          
          if (mForm.containsKey(fb.getName() + "DiscInicial")) {
            this.populaFormBeanParaDiscriminadorInicial(fb, (String)mForm.get(fb.getName() + "DiscInicial"));
          }          

          if (mForm.containsKey(fb.getName() + "multiSel")) {
            this.populaFormBeanParaMultiSel(fb);
          }          

          if (mForm.containsKey(fb.getName() + "Relatorio")) {
            this.populaFormBeanParaRelatorio(fb);
          }          
          
          if (mForm.containsKey(fb.getName() + "Arg")) {
            this.populaFormBeanParaArgumentos(fb, (List)mForm.get(fb.getName() + "Arg"));
          }          

          if (mForm.containsKey(fb.getName() + "ClassesLookupAgregacao")) {
              this.populaFormBeanParaClassesLookupNavegacao(fb, (List)mForm.get(fb.getName() + "ClassesLookupAgregacao"));
          }          

          if (mForm.containsKey(fb.getName() + "Det")) {
              this.populaFormBeanParaDetalhes(fb, (List)mForm.get(fb.getName() + "Det"));
          }

      }
    } catch (Exception e) {
      System.out.println("Erro inesperado em criaPropridadesVOPorReflexao" + e);
      e.printStackTrace();
    }
  } 
  
  /**
   * The Comp entry maps a property name to a class. Each class is instantiated with its no-arg
   * constructor and reflected with that name as a prefix, so key endereco with VO property cep
   * gives endereco_cep. One failed instantiation ends the loop for the remaining entries.
   */
  @SuppressWarnings("rawtypes")
private void criaPropriedadesComponentePorReflexao(FormBeanConfig fb) {
    try {
  		PlcCacheService c = PlcCacheService.getInstance();
      Map mForm = (Map) c.recuperaObjeto("formBeanAutomaticoPlc");
        if ((mForm != null) && (mForm.containsKey(fb.getName() + "Comp"))) {
            Map<String, Class> m = (Map)mForm.get(fb.getName() + "Comp");
            Iterator i = m.keySet().iterator();
            while(i.hasNext()) {
	            String propriedadeComp = (String)i.next();
	            Class classeComp = m.get(propriedadeComp);
	            this.populaFormBeanParaVO(fb, classeComp.newInstance(), propriedadeComp);
            }
        }
    } catch (Exception e) {
      System.out.println("Erro inesperado em criaPropridadesVOPorReflexao" + e);
      e.printStackTrace();
    }
  }

  /**
   * Like the component step, but each class's properties are added without a prefix, and the map
   * key is not used.
   */
  @SuppressWarnings("rawtypes")
private void criaPropriedadesDescendentePorReflexao(FormBeanConfig fb) {
	    try {
	    	PlcCacheService c = PlcCacheService.getInstance();
	        Map mForm = (Map) c.recuperaObjeto("formBeanAutomaticoPlc");
	        if ((mForm != null) && (mForm.containsKey(fb.getName() + "Desc"))) {
	            Map<String, Class> m = (Map)mForm.get(fb.getName() + "Desc");
	            Iterator i = m.keySet().iterator();
	            while(i.hasNext()) {
		            String propriedadeComp = (String)i.next();
		            Class classeComp = m.get(propriedadeComp);
		            this.populaFormBeanParaVO(fb, classeComp.newInstance(), null);
	            }
	        }
	    } catch (Exception e) {
	      System.out.println("Erro inesperado em criaPropridadesVOPorReflexao" + e);
	      e.printStackTrace();
	    }
	  }
  
  /**
   * Walks the bean properties of vo, takes each current getter value as the initial value, and
   * chooses a list or string form property by the property's type. A non-null prefixo is passed
   * through to every created name.
   */
  @SuppressWarnings("deprecation")
private void populaFormBeanParaVO(FormBeanConfig fb, Object vo, String prefixo) {
    try {
      Class voClass = vo.getClass();

      BeanInfo info = Introspector.getBeanInfo(voClass);
      PropertyDescriptor[] pd = info.getPropertyDescriptors();

      for (int i = 0; i < pd.length; i++) {
        // Only properties with both a getter and a setter become form properties.
        if ((pd[i].getReadMethod() == null) || (pd[i].getWriteMethod() == null)) {
          continue;
        }
        Object valorInicial = null; 
        String valorInicialAux = "";
        
        try {
        	Method metodo = pd[i].getReadMethod();
        	// A getter has no parameters, so this is an empty Class array and invoke is called
        	// with zero arguments. A getter that fails only prints a message, and the property
        	// gets "" as its initial value.
        	Class[] parametros = metodo.getParameterTypes();
            valorInicial = metodo.invoke(vo, parametros);
        	
        } catch (Exception e) {
            System.out.println("jCompany 2.0. Erro ao tentar pegar valor inicial para propriedade = " 
            		+ pd[i].getName() + " verifique se o getter para esta propriedade existe no VO");
        }
        // Non-null values become their string form, for example a Long 5 becomes "5".
        if (valorInicial != null) 
          valorInicialAux = "" + valorInicial;
        // A Date initial value is kept as the date part of its locale-dependent string form.
        if (pd[i].getPropertyType().getName().equalsIgnoreCase("java.util.Date") && (valorInicial != null)) {
           Date data = (Date)valorInicial;
           valorInicialAux = DateFormat.getDateInstance().format(data) ;
        }

        // Enum-typed properties are always generated, even when the name is excluded by eParaGerar
        // or eTipoValido would reject the type.
        if ((this.eParaGerar(pd[i].getName()) && this.eTipoValido(pd[i].getPropertyType())) || Enum.class.isAssignableFrom(pd[i].getPropertyType())) { 
          String propName = pd[i].getPropertyType().getName();
          // Matches on the type's class name, so java.util.List, java.util.HashSet and similar
          // types become List properties with a null initial value.
          if (propName.endsWith("List") || (propName.endsWith("Set"))) {
            this.criaUmaPropriedade(fb, pd[i].getName(), "java.util.List", null, prefixo); 
          } else {
              Class classeEntidade;
              PlcChavePrimaria chaveNatural = null;
              // For an entity-typed reference, the initial value is cleared to null. The key
              // annotation is read from the type itself if its name already ends with the entity
              // suffix; otherwise it is read from the class named type plus suffix, if such a
              // class loads.
              if (PlcBaseVO.class.isAssignableFrom(pd[i].getPropertyType())) {
            	  valorInicialAux = null;
                  String sufixoEntidade = getSufixoEntidade(); 
                  
                  if (pd[i].getPropertyType().getName().endsWith(sufixoEntidade)) {  
                      chaveNatural = (PlcChavePrimaria)pd[i].getPropertyType().getAnnotation(PlcChavePrimaria.class);
                  } else {
                      try {
                          classeEntidade = Class.forName(pd[i].getPropertyType().getName() + sufixoEntidade);
                      } catch (Exception e) {
                    	  classeEntidade = null;
                      }
                      if (classeEntidade != null) { 
                          chaveNatural = (PlcChavePrimaria)classeEntidade.getAnnotation(PlcChavePrimaria.class);
                      }
                  }
                        
              }
              // With a natural key, each key field gets its own string property, followed by the
              // base property. For example, property cliente with key properties {codigo} gives
              // cliente_codigo and cliente.
              if (chaveNatural != null) {
                String[] propriedades = chaveNatural.propriedades(); 
                for (String prop: propriedades) {
                  this.criaUmaPropriedade(fb, pd[i].getName() + "_" + prop,"java.lang.String", "", prefixo);                          
                }
                this.criaUmaPropriedade(fb, pd[i].getName(),"java.lang.String", valorInicialAux, prefixo);
              } else {
                this.criaUmaPropriedade(fb, pd[i].getName(),"java.lang.String", valorInicialAux, prefixo);
              }
              // Entity references also get a companion <name>Lookup property, for example
              // clienteLookup. Its initial value is null because valorInicialAux was cleared
              // above.
              if (PlcBaseVO.class.isAssignableFrom(pd[i].getPropertyType())) {
                  this.criaUmaPropriedade(fb, pd[i].getName() + "Lookup", "java.lang.String", valorInicialAux, prefixo);
              }
          }

        }
      } 
    } catch (Exception e) {
      System.out.println("Erro inesperado ao tentar configurar form-bean a partir de VO" + e);
      e.printStackTrace();
    }
  }

  /**
   * Same scan as populaFormBeanParaVO but for primary-key objects. Names are never prefixed, enums
   * get no special case, only types ending in List become lists, and everything else becomes a
   * string.
   */
  @SuppressWarnings("deprecation")
private void populaFormBeanParaPK(FormBeanConfig fb, Object b) {
    try {
      Class voClass = b.getClass();

      BeanInfo info = Introspector.getBeanInfo(voClass);
      PropertyDescriptor[] pd = info.getPropertyDescriptors();

      for (int i = 0; i < pd.length; i++) {
        if ((pd[i].getReadMethod() == null) || (pd[i].getWriteMethod() == null)) {
          continue;
        }
        Object valorInicial = null; 
        String valorInicialAux = "";
        
        try {
        	Method metodo = pd[i].getReadMethod();
        	Class[] parametros = metodo.getParameterTypes();
            valorInicial = metodo.invoke(b, parametros);
        	
        } catch (Exception e) {
            System.out.println("jCompany 2.0. Erro ao tentar pegar valor inicial para propriedade = " 
            		+ pd[i].getName() + " verifique se o getter para esta propriedade existe no VO");
        }
        if (valorInicial != null) 
          valorInicialAux = "" + valorInicial;
        if (pd[i].getPropertyType().getName().equalsIgnoreCase("java.util.Date") && (valorInicial != null)) {
           Date data = (Date)valorInicial;
           valorInicialAux = DateFormat.getDateInstance().format(data) ;
        }
        if (this.eParaGerar(pd[i].getName()) && this.eTipoValido(pd[i].getPropertyType())) { 
          if (pd[i].getPropertyType().getName().endsWith("List")) {
            this.criaUmaPropriedade(fb, pd[i].getName(), "java.util.List", null, null);              
          } else {
            // valorInicialAux is never null at this point, so the concatenation leaves the value
            // unchanged.
            this.criaUmaPropriedade(fb, pd[i].getName(),"java.lang.String", ""+valorInicialAux, null);
          }

        }
      } 
    } catch (Exception e) {
      System.out.println("Erro inesperado ao tentar configurar form-bean a partir de VO" + e);
      e.printStackTrace();
    }
  }  
  
  /**
   * The prefix is joined with an underscore, and an existing property of the same name is left
   * untouched. This makes the first caller to define a name decide its type and initial value.
   */
  public void criaUmaPropriedade(FormBeanConfig fb, String nome, String tipo, String inicial, String prefixo) {
    if (prefixo != null) {
       nome = prefixo + "_" + nome; 
    }
  	if (fb.findFormPropertyConfig(nome) == null) {
	    FormPropertyConfig fpc = new FormPropertyConfig();
	    fpc.setName(nome);
	    fpc.setType(tipo);
	    fpc.setInitial(inicial);
	    fb.addFormPropertyConfig(fpc);
  	}
  }
  
  /**
   * Exact, case-sensitive match against the exclusion list; in addition, any name ending in Aux is
   * excluded. For example, versao and nomeAux return false, while nome returns true.
   */
  @SuppressWarnings("static-access")
public boolean eParaGerar(String nomePropriedade) {
	  String[] propNaoGerar ={"paiPlc", "detalhePlc", "detalhe2Plc", "detalhe3Plc", "detalhe4Plc", 
			  "detalhe5Plc", "versao", "versaoOriginal", "indOper", "idEmpresa", "idSubEmpresa", 
			  "loginEmpresa", "loginSubEmpresa", "nomeClasseBO", "perfilUsu","naoDeveExistir", 
			  "naoDeveExistirValMax", "nomeDetalhes", "nomeDetalhesPlc", "filtroVertical", 
			  "arquivoAnexado", "idArquivoAnexadoPlc", "nomeArquivoAnexadoPlc","imagemTreeView", 
			  "imagemTreeViewSel", "imagemTreeViewAux", "imagemTreeViewSelAux", "logicaPlc", "nomeAction",
			  "fabricaPlc", "excluirModoAux", "historicoModoAux", "aprovacaoExcAux", "historicoPropsAux",
			  "acaoOriginal", "aprovador", "msgAdvertencia", "usaRecuperaClasseAgregada", 
			  "classePrimaryKey", "evitaTrocaId"};
	  boolean eParaGerar = true;
	  
	  for (int i = 0; i < propNaoGerar.length; i++) {
		  if (propNaoGerar[i].equals(nomePropriedade)) {
		      eParaGerar = false;
			  break;
		  }
	  }
	  
	  if( eParaGerar && nomePropriedade.endsWith("Aux") ) {
		  return false; 
	  } 
	  return eParaGerar;
  }
  
  /**
   * Matches by suffix of the lowercased full class name, so java.lang.Long, primitive int,
   * java.util.ArrayList, java.util.Date and java.sql.Date all pass. Any PlcBaseVO subtype passes
   * regardless of its name.
   */
  public boolean eTipoValido(Class tipo) {
	  String[] tipoValido ={"string", "long", "int", "list", "bigdecimal", "double", "integer", "date", "set"};
      for (int i = 0; i < tipoValido.length; i++) {
          if (tipo.getName().toLowerCase().endsWith(tipoValido[i]) || PlcBaseVO.class.isAssignableFrom(tipo)) {
        	  return true;
          }
      }
	  return false;
  }
  
  /**
   * An attached file needs an id, a file name and a Struts FormFile property to receive the
   * upload.
   */
  private void populaFormBeanParaArquivoAnexado(FormBeanConfig fb) {
	    try {
	        this.criaUmaPropriedade(fb, "idArquivoAnexadoPlc","java.lang.String", null, null);
	        this.criaUmaPropriedade(fb, "nomeArquivoAnexadoPlc", "java.lang.String", null, null);
	        this.criaUmaPropriedade(fb, "arquivoAnexadoPlc","org.apache.struts.upload.FormFile", null, null);
	    } catch (Exception e) {
	      System.out.println("Erro inesperado ao tentar configurar form-bean para arquivo anexado "+ e);
	      e.printStackTrace();
	    }
	  }  

  /**
   * Adds the dynamic current-tab property, starting empty.
   */
  private void populaFormBeanParaTabFolder(FormBeanConfig fb) {
    try {
        this.criaUmaPropriedade(fb, "tabCorrenteDinamicoPlc","java.lang.String", "", null);
    } catch (Exception e) {
      System.out.println("Erro inesperado ao tentar configurar form-bean para tabfolder "+ e);
      e.printStackTrace();
    }
  }  
  
  /**
   * tipoPlc starts with the discriminator value stored in the cache for this form.
   */
  private void populaFormBeanParaDiscriminadorInicial(FormBeanConfig fb, String valor) {
    try {
        this.criaUmaPropriedade(fb, "tipoPlc","java.lang.String", valor, null);
    } catch (Exception e) {
      System.out.println("Erro inesperado ao tentar configurar form-bean para tabfolder "+ e);
      e.printStackTrace();
    }
  }  

  /**
   * Creates one string property whose name comes from the cache entry.
   */
  private void populaFormBeanParaAgregadoLookupArg(FormBeanConfig fb, String nomePropriedade) {
    try {
        this.criaUmaPropriedade(fb, nomePropriedade,"java.lang.String", "", null);
    } catch (Exception e) {
      System.out.println("Erro inesperado ao tentar configurar form-bean para tabfolder "+ e);
      e.printStackTrace();
    }
  }  
  
  /**
   * Adds the multiple-selection indicator property with a null initial value.
   */
  private void populaFormBeanParaMultiSel(FormBeanConfig fb) {
    try {
        this.criaUmaPropriedade(fb, "indMultiSelPlc","java.lang.String", null, null);
    } catch (Exception e) {
      System.out.println("Erro inesperado ao tentar configurar form-bean para seleção multipla "+ e);
      e.printStackTrace();
    }
  }  

  /**
   * The report properties quando, formato and modalidade start with the fixed single-letter
   * defaults shown; the rest start as null.
   */
  private void populaFormBeanParaRelatorio(FormBeanConfig fb) {
	    try {
	        this.criaUmaPropriedade(fb, "quando","java.lang.String", "I", null);
	        this.criaUmaPropriedade(fb, "formato", "java.lang.String", "P", null);
	        this.criaUmaPropriedade(fb, "modalidade", "java.lang.String", "B", null);
	        this.criaUmaPropriedade(fb, "dirSeguranca", "java.lang.String",  null, null);
	        this.criaUmaPropriedade(fb, "dirCompl", "java.lang.String",  null, null);
	        this.criaUmaPropriedade(fb, "emailPara", "java.lang.String",  null, null);
	        this.criaUmaPropriedade(fb, "proxExecucao", "java.lang.String",  null, null);
	    } catch (Exception e) {
	      System.out.println("Erro inesperado ao tentar configurar form-bean para relatorios"+ e);
	      e.printStackTrace();
	    }
	  }  

  /**
   * Each list element is cast to String and becomes a string property with a null initial value.
   */
  private void populaFormBeanParaArgumentos(FormBeanConfig fb, List argumentos) {
	    try {
	    	Iterator i = argumentos.iterator();
	    	
	    	while(i.hasNext()) {
	    		String nomeProp = (String)i.next();
	            this.criaUmaPropriedade(fb, nomeProp, "java.lang.String",  null, null);
	    		
	    	}
	    } catch (Exception e) {
	      System.out.println("Erro inesperado ao tentar configurar form-bean para args "+ e);
	      e.printStackTrace();
	    }
	  }

  /**
   * These properties are declared as java.util.ArrayList, unlike the detail properties below,
   * which use java.util.List.
   */
  private void populaFormBeanParaClassesLookupNavegacao(FormBeanConfig fb, List classesLookupNavegacao) {
	    try {
	    	Iterator i = classesLookupNavegacao.iterator();
	    	
	    	while(i.hasNext()) {
	    		String nomeProp = (String)i.next();
	            this.criaUmaPropriedade(fb, nomeProp, "java.util.ArrayList",  null, null);
	    		
	    	}
	    } catch (Exception e) {
	      System.out.println("Erro inesperado ao tentar configurar form-bean para classes lookup navegacao "+ e);
	      e.printStackTrace();
	    }
	  }

  /**
   * Each detail name becomes a List property with a null initial value.
   */
  private void populaFormBeanParaDetalhes(FormBeanConfig fb, List detalhes) {
	    try {
	    	Iterator i = detalhes.iterator();
	    	
	    	while(i.hasNext()) {
	    		String nomeProp = (String)i.next();
	            this.criaUmaPropriedade(fb, nomeProp, "java.util.List",  null, null);
	    		
	    	}
	    } catch (Exception e) {
	      System.out.println("Erro inesperado ao tentar configurar form-bean para detalhes "+ e);
	      e.printStackTrace();
	    }
	  }  

  
}
