/*
 * Checks how WorkflowDefinitionDAO loads workflow definitions from XML. testInitialize first
 * supplies workflowsTest.xml from the classpath through CustomizationResourceService and
 * initializes. It then writes a workflows.xml file under repository/prop in the temp directory,
 * named as the Virgo home, and expects a second initialize to expose only the workflow defined in
 * that file. testInitializeFailed expects initialize to throw when the workflows stream is null.
 * testFindByName checks the buckets, orders and activities that the test definition parses into.
 */
package persistence.workflow.xml;

import com.citrix.cpbm.platform.bootstrap.service.CustomizationResourceService;
import com.citrix.cpbm.workflow.model.ActivityDefinition;
import com.citrix.cpbm.workflow.model.BucketDefinition;
import com.citrix.cpbm.workflow.model.WorkflowDefinition;
import com.citrix.cpbm.workflow.persistence.WorkflowDefinitionDAO;
import com.citrix.cpbm.workflow.persistence.xml.WorkflowDefinitionDAOImpl;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import junit.framework.Assert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.annotation.ExpectedException;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import workflow.common.WorkflowServiceTestsBase;

@RunWith(SpringJUnit4ClassRunner.class)
public class WorkflowDefinitionDAOTest extends WorkflowServiceTestsBase {

    @Autowired
    private WorkflowDefinitionDAO workflowDefinitionDAO;
    @Autowired
    private CustomizationResourceService customizationResourceService;
    
    @Test
    public void testInitialize () throws Exception {
    	//point the virgo home environment variable to the temp directory.
        Map<String, String> env = new HashMap<String, String>();
        // Saved so the clean-up at the end can restore it.
        String tmp_Virgo_Home = System.getenv(WorkflowDefinitionDAOImpl.ENV_VAR_VIRGO_HOME);
        env.put(WorkflowDefinitionDAOImpl.ENV_VAR_VIRGO_HOME, System.getProperty("java.io.tmpdir"));
        setEnv(env);
    	// The stream must be set before initialize, since initialize reads whatever was set last.
    	customizationResourceService.setWorkflows(getClass().getClassLoader().getResourceAsStream("workflowsTest.xml"));    	  	
    	//verify workflowsTest.xml is loaded initially. 
    	workflowDefinitionDAO.initialize();
    	Assert.assertNotNull(workflowDefinitionDAO.findByName("account-activation-test"));
    	// Baseline: the classpath workflow exists and the repository-only one does not; the second
    	// initialize must reverse both.
    	Assert.assertNull(workflowDefinitionDAO.findByName("account-activation-test-vts-repo"));
    	//create directory indicating virgo repository home 
    	File repo_prop = new File(System.getProperty("java.io.tmpdir") + "/repository" + File.separatorChar + "prop" +File.separatorChar) ;
        repo_prop.mkdirs();
        // deleteOnExit only acts when the JVM exits; the explicit deletes at the end remove the
        // file and directory sooner.
        repo_prop.deleteOnExit();
        //write workflows.xml into the repository directory
        File wfFile = new File(repo_prop, "workflows.xml");
        wfFile.createNewFile();
        wfFile.deleteOnExit();
        FileWriter fw = new FileWriter(wfFile.getAbsolutePath());
        BufferedWriter bw = new BufferedWriter(fw);
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<Workflows>");
        // The name attribute becomes the value findByName is later queried with; the workflow has
        // one bucket of order 1 holding one activity.
        sb.append("<Workflow name=\"account-activation-test-vts-repo\">");
        sb.append("<Bucket name=\"Bucket-1\" order=\"1\">");
        sb.append("<Activity name=\"account-activation-test.verifyMasterUserEmailActivity\"" +
        		" ref=\"verifyMasterUserEmailActivity\" />");
        sb.append("</Bucket>");
        sb.append("</Workflow>");
        sb.append("</Workflows>");
        bw.write(sb.toString());
        bw.flush();
        fw.flush();
        bw.close();
        fw.close();
        //verify the workflows from the repository directory replace the initial ones.
    	workflowDefinitionDAO.initialize();
    	// The classpath workflow is gone, so the file's definitions replaced the earlier set
    	// rather than being added to it.
    	Assert.assertNull(workflowDefinitionDAO.findByName("account-activation-test"));
    	Assert.assertNotNull(workflowDefinitionDAO.findByName("account-activation-test-vts-repo")); 	
      	//clean up
    	wfFile.delete();
        // Works only after the file above is deleted, because File.delete does not remove a
        // non-empty directory.
        repo_prop.delete();
        // Puts back the value saved at the start so later tests see the original home.
        env.put(WorkflowDefinitionDAOImpl.ENV_VAR_VIRGO_HOME, tmp_Virgo_Home + "");
        setEnv(env);
    }

    @Test
    @ExpectedException(Exception.class)
    public void testInitializeFailed () throws Exception {
    	// With a null stream initialize has nothing to read; the annotation makes the test pass
    	// only if an exception is thrown.
    	customizationResourceService.setWorkflows(null); 
    	workflowDefinitionDAO.initialize();
    }   
    
    @Test
    public void testFindByName() {
        WorkflowDefinition workflowDefinition = workflowDefinitionDAO.findByName("account-activation-test");
        Assert.assertNotNull(workflowDefinition);
        Assert.assertEquals("account-activation-test", workflowDefinition.getName());
        List<BucketDefinition> bucketDefinitions = workflowDefinition.getBucketDefinitions();
        // Two buckets are expected, in list positions matching their orders: index 0 has order 1
        // and index 1 has order 2, each with one activity.
        Assert.assertEquals(2, bucketDefinitions.size());
        Assert.assertEquals(new Integer(1), bucketDefinitions.get(0).getOrder());
        Assert.assertEquals("Bucket-1", bucketDefinitions.get(0).getName());
        Assert.assertEquals("Bucket-2", bucketDefinitions.get(1).getName());
        List<ActivityDefinition> activityDefinitions = bucketDefinitions.get(0).getActivityDefinitions();
        Assert.assertEquals(1, activityDefinitions.size());
        Assert.assertEquals("account-activation-test.verifyMasterUserEmailActivity", activityDefinitions.get(0).getName());
        // getClassRef returns the ref attribute, which is separate from the activity's
        // workflow-qualified name checked just above.
        Assert.assertEquals("verifyMasterUserEmailActivity", activityDefinitions.get(0).getClassRef());
        Assert.assertEquals(new Integer(2), bucketDefinitions.get(1).getOrder());
        Assert.assertEquals(1, bucketDefinitions.get(1).getActivityDefinitions().size());

        // A second definition from the same test data, checked only for its name and its count of
        // two buckets.
        workflowDefinition = workflowDefinitionDAO.findByName("subscription-activation-test");
        Assert.assertNotNull(workflowDefinition);
        Assert.assertEquals("subscription-activation-test", workflowDefinition.getName());
        Assert.assertEquals(2, workflowDefinition.getBucketDefinitions().size());
    }
}
