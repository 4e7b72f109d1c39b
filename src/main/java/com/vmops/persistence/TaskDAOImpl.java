/*
 * Queries tasks with Hibernate criteria: by uuid, by business transaction with optional states,
 * and as a row count filtered by sets of property values.
 */
package com.vmops.persistence;

import com.citrix.cpbm.core.workflow.model.BusinessTransaction;
import com.citrix.cpbm.core.workflow.model.Task;

import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class TaskDAOImpl extends GenericHibernateDAO<Task> implements TaskDAO {
    private static final String IN_SUFFIX = "_in";

    public TaskDAOImpl() {
        super(Task.class);
    }

    @Override
    public Task findByUuid(String uuid) {
        // Null for an unknown uuid; a duplicated uuid makes uniqueResult throw.
        return (Task) createCriteria().add(Restrictions.eq("uuid", uuid)).uniqueResult();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Task> getTasks(BusinessTransaction businessTransaction, Task.State[] states) {
        Criteria criteria = createCriteria().add(Restrictions.eq("businessTransaction", businessTransaction));
        // Null states skips this filter; otherwise only tasks in one of the listed states are
        // returned.
        if (states != null) {
            criteria.add(Restrictions.in("state", states));
        }
        return criteria.list();
    }

    @Override
    public int getTaskCount(Map<String, Object> conditions) {
        Criteria criteria = createCriteria().setProjection(Projections.rowCount());
        for (Map.Entry<String, Object> condition : conditions.entrySet()) {
            // Drops the last three characters, so the key state_in filters on state; a key without
            // the suffix still loses three characters.
            String property = condition.getKey().substring(0, condition.getKey().length() - IN_SUFFIX.length());
            // Each value must be an Object[], such as a State[], or the cast throws
            // ClassCastException.
            criteria.add(Restrictions.in(property, (Object[]) condition.getValue()));
        }
        // An empty map counts every task.
        return ((Number) criteria.uniqueResult()).intValue();
    }
}
