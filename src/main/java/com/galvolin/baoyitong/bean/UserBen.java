/*
 * Models a response that carries login and success flags, a message and one nested user record.
 * The outer object holds a single UserInfo reference through setData and getData, and that
 * reference stays null until setData is called. UserInfo is its own mutable holder of account,
 * identity, role and contact fields, each stored and returned unchanged by its accessor pair.
 * Neither class checks or links its fields, so any agreement between them is up to the code that
 * fills them.
 */
package com.galvolin.baoyitong.bean;

/**
 * Unlike OfferIntentionBean, neither this class nor UserInfo implements Serializable, so as
 * written they cannot go through Java object serialization.
 */
public class UserBen {

    /**
     * Boolean flags default to false, so a fresh instance reads as not logged in and not
     * successful until set.
     */
    private boolean login;
    private boolean success;
    private String message;
    private UserInfo data;

    public void setLogin(boolean login) {
        this.login = login;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }

    /**
     * Returns the flag as last set; nothing ties it to success, so the two can differ.
     */
    public boolean getLogin() {
        return login;
    }

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored UserInfo reference itself, so changes made through it show in this
     * response, and it is null if setData was never called.
     */
    public UserInfo getData() {
        return data;
    }

    /**
     * Being static, UserInfo can be created and filled without any UserBen instance; it belongs to
     * a response only once passed to setData.
     */
    public static class UserInfo {

        private String id;
        private String insDt;
        private String updDt;
        /**
         * del is a boolean here and defaults to false, whereas OfferIntentionBean keeps its del as
         * a String.
         */
        private boolean del;
        private String customerId;
        private String recommenderId;
        private String roleId;
        private String name;
        private String pwd;
        private String loginDevice;
        private String version;
        private String nick;
        private String tel;
        private String address;
        private String idCard;
        private String bankCard;
        /**
         * Role appears as three fields: roleId and roleName as Strings and role as an int
         * defaulting to 0. None is derived from another, so setting one leaves the others
         * unchanged.
         */
        private int role;
        private String auth;
        private String authData;
        /**
         * enabled is a String while del is a boolean, so the two flags are checked in different
         * ways.
         */
        private String enabled;
        /**
         * roleDO and customerDO are plain Strings, not nested objects, so any structure they carry
         * stays as text here.
         */
        private String roleDO;
        private String customerDO;
        private String roleName;
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInsDt(String insDt) {
            this.insDt = insDt;
        }

        public void setUpdDt(String updDt) {
            this.updDt = updDt;
        }

        public void setDel(boolean del) {
            this.del = del;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public void setRecommenderId(String recommenderId) {
            this.recommenderId = recommenderId;
        }

        public void setRoleId(String roleId) {
            this.roleId = roleId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public void setLoginDevice(String loginDevice) {
            this.loginDevice = loginDevice;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public void setBankCard(String bankCard) {
            this.bankCard = bankCard;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public void setAuth(String auth) {
            this.auth = auth;
        }

        public void setAuthData(String authData) {
            this.authData = authData;
        }

        public void setEnabled(String enabled) {
            this.enabled = enabled;
        }

        public void setRoleDO(String roleDO) {
            this.roleDO = roleDO;
        }

        public void setCustomerDO(String customerDO) {
            this.customerDO = customerDO;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getId() {
            return id;
        }

        public String getInsDt() {
            return insDt;
        }

        public String getUpdDt() {
            return updDt;
        }

        public boolean getDel() {
            return del;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getRecommenderId() {
            return recommenderId;
        }

        public String getRoleId() {
            return roleId;
        }

        public String getName() {
            return name;
        }

        public String getPwd() {
            return pwd;
        }

        public String getLoginDevice() {
            return loginDevice;
        }

        public String getVersion() {
            return version;
        }

        public String getNick() {
            return nick;
        }

        public String getTel() {
            return tel;
        }

        public String getAddress() {
            return address;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getBankCard() {
            return bankCard;
        }

        public int getRole() {
            return role;
        }

        public String getAuth() {
            return auth;
        }

        public String getAuthData() {
            return authData;
        }

        public String getEnabled() {
            return enabled;
        }

        public String getRoleDO() {
            return roleDO;
        }

        public String getCustomerDO() {
            return customerDO;
        }

        public String getRoleName() {
            return roleName;
        }
    }
}
