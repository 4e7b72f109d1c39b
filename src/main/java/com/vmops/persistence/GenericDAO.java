/*
 * Saves an entity and loads one by its Long id.
 */
package com.vmops.persistence;

public interface GenericDAO<T> {
    void save(T entity);

    T find(Long id);
}
