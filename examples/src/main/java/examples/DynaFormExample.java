/*
 * Stores metadata for pedidoForm in the shared form-bean cache: a one-element VO list and a
 * component map. It then builds a DynaActionForm config and prints every property with its type
 * and its value on a fresh bean. The cache must be filled before getDynaActionFormClass runs,
 * since that call builds the properties from it. The count printed includes the fixed properties,
 * not only those generated from PedidoVO and Endereco.
 */
package examples;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.action.DynaActionFormClass;
import org.apache.struts.config.FormBeanConfig;

import com.powerlogic.jcompany.comuns.PlcBaseVO;
import com.powerlogic.jcompany.comuns.anotacao.PlcChavePrimaria;
import com.powerlogic.jcompany.controle.cache.PlcCacheService;

/**
 * A DynaActionForm form bean whose metadata the framework keeps in its cache: Struts builds its
 * DynaActionFormClass, which adds the generated properties.
 */
public class DynaFormExample {

    /**
     * Names cpf as the key property used when cliente in PedidoVO is expanded.
     */
    @PlcChavePrimaria(propriedades = {"cpf"})
    public static class ClienteVO extends PlcBaseVO {
    }

    public static class PedidoVO extends PlcBaseVO {
        /**
         * Field defaults in the listed instance supply the initial values, so data starts as the
         * time main ran.
         */
        private String descricao = "novo pedido";
        private Date data = new Date();
        private List itens;
        private ClienteVO cliente;
        public String getDescricao() { return descricao; }
        public void setDescricao(String descricao) { this.descricao = descricao; }
        public Date getData() { return data; }
        public void setData(Date data) { this.data = data; }
        public List getItens() { return itens; }
        public void setItens(List itens) { this.itens = itens; }
        public ClienteVO getCliente() { return cliente; }
        public void setCliente(ClienteVO cliente) { this.cliente = cliente; }
    }

    /**
     * Registered under "endereco", so its cep "01000-000" is expected as endereco_cep.
     */
    public static class Endereco {
        private String cep = "01000-000";
        public String getCep() { return cep; }
        public void setCep(String cep) { this.cep = cep; }
    }

    public static void main(String[] args) throws Exception {
        Map<String, Object> metadata = new HashMap<String, Object>();
        // Keys are the form name plus a suffix: VO for the sample instance list, Comp for the
        // component classes.
        metadata.put("pedidoFormVO", Arrays.asList(new PedidoVO()));
        Map<String, Class> componentes = new HashMap<String, Class>();
        componentes.put("endereco", Endereco.class);
        metadata.put("pedidoFormComp", componentes);
        PlcCacheService.getInstance().guardaObjeto("formBeanAutomaticoPlc", metadata);

        FormBeanConfig config = new FormBeanConfig();
        config.setName("pedidoForm");
        config.setType(DynaActionForm.class.getName());
        DynaActionFormClass dynaClass = config.getDynaActionFormClass();
        DynaBean form = dynaClass.newInstance();

        System.out.println(dynaClass.getName() + ": " + dynaClass.getDynaProperties().length + " properties");
        for (DynaProperty property : dynaClass.getDynaProperties()) {
            System.out.println("  " + property.getName() + " (" + property.getType().getName() + ") = "
                + form.get(property.getName()));
        }
    }
}
