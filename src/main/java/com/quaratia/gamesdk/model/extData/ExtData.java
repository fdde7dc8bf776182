/*
 * Single process-wide holder of the current role's id, name, zone and party, written by
 * DefaultExtDataManagerImpl; every field is null until the first successful setExtData.
 */
package com.quaratia.gamesdk.model.extData;

/**
 * 游戏角色信息
 */
public class ExtData {
    /**
     * Created eagerly, so getInstance never returns null and all callers share one copy.
     */
    private static final ExtData instance = new ExtData();
    private String roleId;
    private String roleName;
    private String zoneId;
    private String partyName;

    public static ExtData getInstance() {
        return instance;
    }

    public String getRoleId() { return roleId; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getZoneId() { return zoneId; }
    public void setZoneId(String zoneId) { this.zoneId = zoneId; }
    public String getPartyName() { return partyName; }
    public void setPartyName(String partyName) { this.partyName = partyName; }
}
