package com.vmops.persistence;

import com.citrix.cpbm.core.workflow.model.BusinessTransaction;
import com.citrix.cpbm.core.workflow.model.Task;

import java.util.List;
import java.util.Map;

public interface TaskDAO extends GenericDAO<Task> {
    /**
     * Returns null when no task has this uuid; two tasks sharing it make the lookup throw.
     */
    Task findByUuid(String uuid);

    // All the transaction's tasks when states is null.
    List<Task> getTasks(BusinessTransaction businessTransaction, Task.State[] states);

    // Each key is a Task property with the suffix "_in", its value the array of values that the property may take.
    int getTaskCount(Map<String, Object> conditions);
}
