/*
 * Exercises Task persistence through a Spring-wired TaskDAO by filling in the task-specific hooks
 * of the generic DAOTestBase. createEntity builds a pending finance-approval task on a fresh test
 * tenant and user, and records each expected field value in the shared closure map. validate and
 * validateUpdate read those values back. updateEntity changes the entity and overwrites the
 * matching closure entries together, so later checks expect the updated values. The three
 * remaining tests call DAO lookups directly, and testGetTasks and testGetTasksCount rely on data
 * this class never creates.
 */
package persistence;

import com.citrix.cpbm.core.workflow.model.BusinessTransaction;
import com.citrix.cpbm.core.workflow.model.Task;
import com.citrix.cpbm.core.workflow.model.TenantStateChangeTransaction;
import com.citrix.cpbm.core.workflow.service.BusinessTransactionService;
import com.citrix.cpbm.core.workflow.service.NoSuchBusinessTransactionException;
import com.vmops.model.Authority;
import com.vmops.model.Tenant;
import com.vmops.model.User;
import com.vmops.persistence.AuthorityDAO;
import com.vmops.persistence.TaskDAO;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.util.ReflectionUtils;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = { "classpath:/applicationContext-workflow.xml",
		"classpath:/applicationContext-workflow-customizations.xml",
		"classpath:/applicationContext-workflow-test.xml",
		"classpath:/applicationContext-testmail.xml"
})
public class TaskDAOTest extends DAOTestBase<Task> {
    // Injected by the runner, then handed to the base class by init as the DAO under test.
    @Autowired
    private TaskDAO dao;
    @Autowired
    private AuthorityDAO authorityDAO;
    @Autowired
    private BusinessTransactionService businessTransactionService;
    
    // Runs only after the runner has injected the fields, so dao is already set when passed to
    // setDao; doing this in a constructor would pass null.
    @PostConstruct
    public void init(){
    	setDao(dao);
    }

    @Override
    protected Task createEntity() throws Exception {
    	
    	// Each call makes a new tenant and user, so every entity gets its own owner. The
    	// transaction models that tenant moving from its current state to ACTIVE.
    	Tenant tenant = this.createTestTenant(accountTypeDAO.getAccountTypeByName("Corporate"));
    	User user = this.createTestUserInTenant(tenant);
    	BusinessTransaction businessTransaction = businessTransactionService.save(new TenantStateChangeTransaction(tenant, tenant.getState(), Tenant.State.ACTIVE));
    	Authority authority = authorityDAO.findByAuthority("ROLE_FINANCE_CRUD");
		
    	// Arguments go in the order type, tenant, user, transaction, state, actor role and display
    	// mode, the same values written to closure below.
    	Task action = new Task("FINANCE_APPROVAL", tenant, user, businessTransaction,  Task.State.PENDING, authority, Task.DisplayMode.POPUP);
    	
    	// Expected values for validate; each key here must match the key validate reads.
    	closure.put("type","FINANCE_APPROVAL");
    	closure.put("tenant", tenant);
    	closure.put("user", user);
    	closure.put("businessTransaction", businessTransaction);
    	closure.put("state", Task.State.PENDING);
    	closure.put("actorRole", authority);
    	closure.put("displayMode",Task.DisplayMode.POPUP); 	
    	return action;
    }

    @Override
    protected Task copyEntity(Task entity) throws Exception {
        //we have no unique constraints on the task class hence we additionally have to set the uuid name field so
        //that we can test complete persistence.
        Task action = new Task();
        action.setActorRole(entity.getActorRole());
        action.setState(entity.getState());
        action.setBusinessTransaction(entity.getBusinessTransaction());
        action.setUser(entity.getUser());
        action.setTenant(entity.getTenant());
        action.setType(entity.getType());
        action.setDisplayMode(entity.getDisplayMode());
        // findField searches Task and its superclasses by name, and makeAccessible lifts the
        // access check, so the copy gets the source's uuid without going through a setter.
        Field field=ReflectionUtils.findField(Task.class, "uuid");
        ReflectionUtils.makeAccessible(field);
        ReflectionUtils.setField(field, action, entity.getUuid());
        return action;
    }

    @Override
    protected void validate(Task entity) throws Exception {
        // Each expected value is whatever createEntity stored, or what updateEntity later
        // overwrote, so the same method serves both before and after an update.
        Assert.assertEquals(closure.get("type"), entity.getType());
        Assert.assertEquals(closure.get("tenant"), entity.getTenant());
        Assert.assertEquals(closure.get("user"), entity.getUser());
        Assert.assertEquals(closure.get("businessTransaction"), entity.getBusinessTransaction());
        Assert.assertEquals(closure.get("state"), entity.getState());
        Assert.assertEquals(closure.get("actorRole"), entity.getActorRole());
        // createdAt must already be set when this runs and must be strictly earlier than now; a
        // null value throws instead of failing the assertion.
        Assert.assertTrue("created should be before current date", entity.getCreatedAt().before(new Date()));
		Assert.assertEquals(closure.get("type"), entity.getType());
		Assert.assertEquals(closure.get("displayMode"), entity.getDisplayMode());
    }

    @Override
    protected void updateEntity(Task entity) throws Exception {
        // Entity and closure change together. State goes from PENDING to SUCCESS in both, so the
        // validate call inside validateUpdate expects SUCCESS.
        entity.setState(Task.State.SUCCESS);
        entity.setMemo("test memo");
        entity.setCompletedBy(getRootUser());
        closure.put("state",Task.State.SUCCESS);
        closure.put("memo","test memo");
        closure.put("completedBy",getRootUser());
    }

    @Override
    protected void validateUpdate(Task entity) throws Exception {
        // validate now checks the SUCCESS state put in by updateEntity; the lines after it cover
        // the two fields only an update sets.
        validate(entity);
        Assert.assertEquals(closure.get("memo"), entity.getMemo());
        Assert.assertNotNull(entity.getCompletedBy());
        Assert.assertEquals(closure.get("completedBy"), entity.getCompletedBy());
    }

    @Test
    public void testFindbyUuid() throws Exception {
        // Saves a newly built task, then reads it back by the uuid it carries.
        Task task = createEntity();
        dao.save(task);
        Task newTask = dao.findByUuid(task.getUuid());
        Assert.assertEquals(task, newTask);
    }
    @Test
    public void testGetTasks() throws NoSuchBusinessTransactionException {
        // The transaction id and the expected task id 5 come from data this test does not create.
        BusinessTransaction businessTransaction = businessTransactionService.locate(41815L);
        List<Task> tasks = dao.getTasks(businessTransaction, new Task.State[]{ Task.State.PENDING, Task.State.SUCCESS });
        Assert.assertNotNull(tasks);
        Assert.assertEquals(1, tasks.size());
        Assert.assertEquals(new Long(5), tasks.get(0).getId());
        // The same query is repeated and must give the same single task on a second call.
        tasks = dao.getTasks(businessTransaction, new Task.State[]{ Task.State.PENDING, Task.State.SUCCESS });
        Assert.assertNotNull(tasks);
        Assert.assertEquals(1, tasks.size());
        Assert.assertEquals(new Long(5), tasks.get(0).getId());
        // With null in place of a state array, the test still expects that one task.
        tasks = dao.getTasks(businessTransaction, null);
        Assert.assertNotNull(tasks);
        Assert.assertEquals(1, tasks.size());
        Assert.assertEquals(new Long(5), tasks.get(0).getId());
    }

    @Test
    public void testGetTasksCount() {
        // Each put replaces the single state_in key, so every count uses one state filter. With 8
        // in total, 6 PENDING and 1 SUCCESS, exactly 1 task is in some other state.
        Map<String,Object> conditions = new HashMap<String,Object>(3);
        conditions.put("state_in",Task.State.values());
        int count = dao.getTaskCount(conditions);
        Assert.assertEquals(8,count);
        conditions.put("state_in",new Task.State[] {Task.State.PENDING});
        count = dao.getTaskCount(conditions);
        Assert.assertEquals(6,count);
        conditions.put("state_in",new Task.State[] {Task.State.SUCCESS});
        count = dao.getTaskCount(conditions);
        Assert.assertEquals(1,count);       
    }
}
