/*
 * Checks how MatchDAO loads the transaction-to-workflow match map. testInitialize first supplies a
 * classpath test map through CustomizationResourceService and initializes. It then writes a map
 * file under repository/prop in the temp directory, named as the Virgo home, and expects a second
 * initialize to expose only that file's entries. testInitializeFailed expects initialize to throw
 * when the map stream is null, and testMatchDAO checks the type of each tenantStateChange match.
 */
package persistence.workflow.xml;

import com.citrix.cpbm.core.workflow.model.BusinessTransaction;
import com.citrix.cpbm.platform.bootstrap.service.CustomizationResourceService;
import com.citrix.cpbm.workflow.model.Match;
import com.citrix.cpbm.workflow.persistence.MatchDAO;
import com.citrix.cpbm.workflow.persistence.xml.MatchDAOImpl;
import com.citrix.cpbm.workflow.persistence.xml.WorkflowDefinitionDAOImpl;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBException;

import junit.framework.Assert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.annotation.ExpectedException;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import workflow.common.WorkflowServiceTestsBase;

@RunWith(SpringJUnit4ClassRunner.class)
public class MatchDAOTest extends WorkflowServiceTestsBase {

    @Autowired
    private MatchDAO matchDAO;
    @Autowired
    private CustomizationResourceService customizationResourceService;
    
    @Test
    public void testInitialize () throws Exception {
    	//point the virgo home environment variable to the temp directory.
        Map<String, String> env = new HashMap<String, String>();
        // Saved so the clean-up at the end can restore it.
        String tmp_Virgo_Home = System.getenv(WorkflowDefinitionDAOImpl.ENV_VAR_VIRGO_HOME);
        env.put(MatchDAOImpl.ENV_VAR_VIRGO_HOME, System.getProperty("java.io.tmpdir"));
        setEnv(env);
    	customizationResourceService.setTransactionWorkflowMap(getClass().getClassLoader().getResourceAsStream
                        ("transactionWorkflowMapTest.xml"));
    	
    	//verify transactionWorkflowMapTest.xml is loaded initially.
    	matchDAO.initialize();
    	// Baseline: the test map has tenantStateChange entries but none of the repository-only
    	// type, and the second initialize must reverse both.
    	Assert.assertFalse(matchDAO.findAllByType("tenantStateChange").isEmpty());
    	Assert.assertTrue(matchDAO.findAllByType("subscriptionActivation-repo-vts").isEmpty());
    	//create directory indicating virgo repository home 
    	File repo_prop = new File(System.getProperty("java.io.tmpdir") + "/repository" + File.separatorChar + "prop" +File.separatorChar) ;
        repo_prop.mkdirs();
        // deleteOnExit only acts when the JVM exits; the explicit deletes at the end remove the
        // file and directory sooner.
        repo_prop.deleteOnExit();
        //write transactionWorkflowMap.xml into the repository directory
        File wfFile = new File(repo_prop, "transactionWorkflowMap.xml");
        wfFile.createNewFile();
        wfFile.deleteOnExit();
        FileWriter fw = new FileWriter(wfFile.getAbsolutePath());
        BufferedWriter bw = new BufferedWriter(fw);
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<TransactionWorkflowMap>");
        // A single match of the new type, whose rule tests the transaction's initial and target
        // subscription state names.
        sb.append("<Match type=\"subscriptionActivation-repo-vts\" workflow=\"subscription-activation-test\">");
        sb.append("<Rule>{#transaction.subscriptionInitialState.name == 'EXPIRED' and #transaction.subscriptionTargetState.name == 'ACTIVE'}</Rule>");  
        sb.append("</Match>");
        sb.append("</TransactionWorkflowMap>");
        bw.write(sb.toString());
        bw.flush();
        fw.flush();
        bw.close();
        bw.close();
    	
        //verify the map from the repository directory replaces the initial one.
    	matchDAO.initialize();
    	// tenantStateChange now yields nothing, so the file's map replaced the classpath map
    	// rather than being merged with it.
    	Assert.assertTrue(matchDAO.findAllByType("tenantStateChange").isEmpty()); 	 
    	Assert.assertFalse(matchDAO.findAllByType("subscriptionActivation-repo-vts").isEmpty());  	
      	//clean up
    	wfFile.delete();
        // Works only after the file above is deleted, because File.delete does not remove a
        // non-empty directory.
        repo_prop.delete();
        env.put(WorkflowDefinitionDAOImpl.ENV_VAR_VIRGO_HOME, tmp_Virgo_Home + "");
        setEnv(env);
    }
    
    @Test
    @ExpectedException(Exception.class)
    public void testInitializeFailed () throws Exception {
    	// With a null stream initialize has nothing to read; the annotation makes the test pass
    	// only if an exception is thrown.
    	customizationResourceService.setTransactionWorkflowMap(null); 
    	matchDAO.initialize();
    }
    
    @Test
    public void testMatchDAO() throws JAXBException {
        Assert.assertNotNull(matchDAO);
        List<Match> matches = matchDAO.findAllByType("tenantStateChange");
        Assert.assertNotNull(matches);
        Assert.assertFalse(matches.isEmpty());
        for (Match match : matches) {
        	// Each match returned for the type must carry the enum constant's name as its type.
        	Assert.assertEquals(BusinessTransaction.Type.tenantStateChange.toString(), match.getType());
        }
    }

}
