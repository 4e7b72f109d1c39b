/*
 * A persisted task that ties a type string and a State to a tenant, a user, a business transaction
 * and an actor role, with an optional memo and the user who completed it. Its identity is a random
 * uuid set when the object is built, not the generated id, so a task compares equal to its copies
 * both before and after it is saved. The state is stored by name, while the display mode is stored
 * by ordinal.
 */
package com.citrix.cpbm.core.workflow.model;

import com.vmops.model.Authority;
import com.vmops.model.Tenant;
import com.vmops.model.User;

import java.util.Date;
import java.util.Objects;
import java.util.UUID;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class Task {
    public enum State { PENDING, SUCCESS, FAILURE }

    public enum DisplayMode { POPUP }

    @Id
    @GeneratedValue
    private Long id;
    /**
     * Every new instance gets a fresh random uuid, including one built by the no-arg constructor;
     * when a row is loaded, the stored value replaces it.
     */
    private String uuid = UUID.randomUUID().toString();
    private String type;
    @ManyToOne
    private Tenant tenant;
    @ManyToOne
    private User user;
    @ManyToOne
    private BusinessTransaction businessTransaction;
    /**
     * Stored by constant name, so reordering State constants is harmless but renaming one leaves
     * existing rows with a name that no longer matches.
     */
    @Enumerated(EnumType.STRING)
    private State state;
    @ManyToOne
    private Authority actorRole;
    private DisplayMode displayMode;
    /**
     * Set when the object is built and has no setter; loading a row overwrites it with the stored
     * time.
     */
    private Date createdAt = new Date();
    private String memo;
    @ManyToOne
    private User completedBy;

    /**
     * JPA needs this constructor to build loaded rows.
     */
    public Task() {
    }

    public Task(String type, Tenant tenant, User user, BusinessTransaction businessTransaction, State state,
            Authority actorRole, DisplayMode displayMode) {
        this.type = type;
        this.tenant = tenant;
        this.user = user;
        this.businessTransaction = businessTransaction;
        this.state = state;
        this.actorRole = actorRole;
        this.displayMode = displayMode;
    }

    public Long getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Tenant getTenant() {
        return tenant;
    }

    public void setTenant(Tenant tenant) {
        this.tenant = tenant;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public BusinessTransaction getBusinessTransaction() {
        return businessTransaction;
    }

    public void setBusinessTransaction(BusinessTransaction businessTransaction) {
        this.businessTransaction = businessTransaction;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public Authority getActorRole() {
        return actorRole;
    }

    public void setActorRole(Authority actorRole) {
        this.actorRole = actorRole;
    }

    public DisplayMode getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public User getCompletedBy() {
        return completedBy;
    }

    public void setCompletedBy(User completedBy) {
        this.completedBy = completedBy;
    }

    // Tasks are told apart by their uuid: a copy with the same uuid is the same task, with or without an id.
    @Override
    public boolean equals(Object other) {
        return other instanceof Task && Objects.equals(uuid, ((Task) other).uuid);
    }

    /**
     * Hashes only the uuid, matching equals, so the hash stays the same when save assigns the id.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(uuid);
    }
}
