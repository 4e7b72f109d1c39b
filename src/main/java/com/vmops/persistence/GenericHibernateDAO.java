/*
 * Maps save and find onto Hibernate session calls for the one entity class given to the
 * constructor.
 */
package com.vmops.persistence;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;

// Works in the caller's transaction, on the session factory's current session.
public class GenericHibernateDAO<T> implements GenericDAO<T> {
    private final Class<T> entityClass;
    private SessionFactory sessionFactory;

    public GenericHibernateDAO(Class<T> entityClass) {
        this.entityClass = entityClass;
    }

    /**
     * Must be set before any call; otherwise getSession throws NullPointerException.
     */
    public void setSessionFactory(SessionFactory sessionFactory) {
        this.sessionFactory = sessionFactory;
    }

    protected Session getSession() {
        return sessionFactory.getCurrentSession();
    }

    protected Criteria createCriteria() {
        return getSession().createCriteria(entityClass);
    }

    @Override
    public void save(T entity) {
        // Inserts a transient entity or updates a detached one.
        getSession().saveOrUpdate(entity);
    }

    @Override
    public T find(Long id) {
        // Null when no row has the id.
        return entityClass.cast(getSession().get(entityClass, id));
    }
}
