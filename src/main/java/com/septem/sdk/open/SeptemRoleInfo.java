/*
 * Mutable bean the game fills before calling SeptemGame.submitRoleInfo. Fields with getters are
 * the ones copied into GameRoleInfo; gender, occupation, power, party master and extension have
 * setters only and go nowhere. Every field is a String that nothing checks or defaults, so a field
 * left unset is null when copied.
 */
package com.septem.sdk.open;

/**
 * Role data the game reports; SeptemGame maps it to GameRoleInfo.
 */
public class SeptemRoleInfo {

    /**
     * Copied unchecked to GameRoleInfo.setSubmitType.
     */
    private String dataType;
    /**
     * Goes to setServerId; the ID suffix is cased differently in the two classes, so a rename has
     * to search for both spellings.
     */
    private String serverID;
    private String serverName;
    /**
     * Goes to setRoleId, with the same ID-suffix casing difference as serverID.
     */
    private String roleID;
    private String roleName;
    /**
     * Copied as is to setBalance; nothing here parses or checks it as a number.
     */
    private String balance;
    private String roleLevel;
    /**
     * Goes to setVip, one of the fields whose target setter has a different name.
     */
    private String vipLv;
    /**
     * Goes to setRoleCreateTime with no change of unit or format.
     */
    private String createTime;
    /**
     * Sent as the role's level-up time through setRoleLevelUpTime.
     */
    private String updateTime;
    private String gender;
    private String occupationId;
    private String occupationName;
    /**
     * Setter only, so power is not part of the submitted role.
     */
    private String power;
    private String partyId;
    private String partyName;
    private String partyMasterId;
    private String partyMasterName;
    /**
     * Setter only; it is not copied into GameRoleInfo.
     */
    private String extension;

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getVipLv() {
        return vipLv;
    }

    public void setVipLv(String vipLv) {
        this.vipLv = vipLv;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setOccupationId(String occupationId) {
        this.occupationId = occupationId;
    }

    public void setOccupationName(String occupationName) {
        this.occupationName = occupationName;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getPartyId() {
        return partyId;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setPartyMasterId(String partyMasterId) {
        this.partyMasterId = partyMasterId;
    }

    public void setPartyMasterName(String partyMasterName) {
        this.partyMasterName = partyMasterName;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
