/*
 * Subclasses supply a DAO and callbacks to create, copy, change and check an entity; the base
 * class runs them through save, update and copy tests, each in its own transaction.
 */
package persistence;

import com.vmops.model.AccountType;
import com.vmops.model.Tenant;
import com.vmops.model.User;
import com.vmops.persistence.AccountTypeDAO;
import com.vmops.persistence.GenericDAO;

import java.util.HashMap;
import java.util.Map;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.Assert;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

// Save, reload and copy tests for a DAO's entity; each test rolls back.
@Transactional
public abstract class DAOTestBase<T> {
    protected Map<String, Object> closure = new HashMap<String, Object>();
    @Autowired
    protected AccountTypeDAO accountTypeDAO;
    @Autowired
    private SessionFactory sessionFactory;
    private GenericDAO<T> dao;

    /**
     * Subclasses must call this before any test runs, or the tests fail with NullPointerException.
     */
    protected void setDao(GenericDAO<T> dao) {
        this.dao = dao;
    }

    protected abstract T createEntity() throws Exception;

    /**
     * Must return an object that is equal to the saved entity and has the same hash code, as
     * testCopy asserts.
     */
    protected abstract T copyEntity(T entity) throws Exception;

    protected abstract void validate(T entity) throws Exception;

    protected abstract void updateEntity(T entity) throws Exception;

    protected abstract void validateUpdate(T entity) throws Exception;

    /**
     * Saved directly through the session, so the tenant is part of the test's transaction and is
     * rolled back with it.
     */
    protected Tenant createTestTenant(AccountType accountType) {
        Tenant tenant = new Tenant(accountType);
        getSession().save(tenant);
        return tenant;
    }

    protected User createTestUserInTenant(Tenant tenant) {
        User user = new User(tenant);
        getSession().save(user);
        return user;
    }

    /**
     * The user with id 1, or null when there is none.
     */
    protected User getRootUser() {
        return (User) getSession().get(User.class, 1L);
    }

    private Session getSession() {
        return sessionFactory.getCurrentSession();
    }

    // Saves the entity and reads it back from the database, not from the session.
    private T saveAndReload(T entity) {
        dao.save(entity);
        // Flushing writes the insert or update, so the row is in the database before the entity is
        // evicted.
        getSession().flush();
        Long id = (Long) getSession().getIdentifier(entity);
        // Without this, find would return the same cached instance and the checks would say
        // nothing about the stored row.
        getSession().evict(entity);
        return dao.find(id);
    }

    @Test
    public void testSave() throws Exception {
        validate(saveAndReload(createEntity()));
    }

    @Test
    public void testUpdate() throws Exception {
        T entity = createEntity();
        dao.save(entity);
        // Changes the entity while it is attached; the flush in saveAndReload then writes the
        // change.
        updateEntity(entity);
        validateUpdate(saveAndReload(entity));
    }

    @Test
    public void testCopy() throws Exception {
        T entity = createEntity();
        dao.save(entity);
        T copy = copyEntity(entity);
        Assert.assertEquals(entity, copy);
        Assert.assertEquals(entity.hashCode(), copy.hashCode());
    }
}
