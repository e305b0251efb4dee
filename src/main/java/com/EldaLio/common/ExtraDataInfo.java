/*
 * Plain holder of the role fields. RequestParamsFactory.getRoleParamsData turns each field into a
 * request parameter named after the field, so renaming a field renames the key the game server
 * receives.
 */
package com.EldaLio.common;

/**
 * The role the game reports with FuseSDK.setExtData. scene_Id is one of createRole, levelUp,
 * enterServer and exitServer.
 */
public class ExtraDataInfo {
    /**
     * All fields are Strings because getRoleParamsData reads every value with getAsString. A field
     * left unset is null, and Gson then leaves it out of the request.
     */
    private String serverId;
    private String serverName;
    private String roleName;
    private String roleId;
    private String balance;
    private String vip;
    private String level;
    private String roleTime;
    private String power;
    /**
     * This is sent under the key "scene_Id". The tests read that key back from the game server.
     */
    private String scene_Id;

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getRoleTime() {
        return roleTime;
    }

    public void setRoleTime(String roleTime) {
        this.roleTime = roleTime;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getScene_Id() {
        return scene_Id;
    }

    public void setScene_Id(String scene_Id) {
        this.scene_Id = scene_Id;
    }
}
