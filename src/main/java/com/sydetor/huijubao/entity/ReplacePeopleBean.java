/*
 * Describes one insured person in a renewal request: identity, job, premium and order links,
 * status, attached-material file data and a deletion flag. It is a flat set of fields with
 * matching getters and setters and no logic between them, so nothing ties one field to another.
 * Implementing Serializable lets a whole instance pass through Java serialization, and since no
 * field is transient, every field, including isDelete and selectPosition, goes with it.
 */
package com.sydetor.huijubao.entity;

import java.io.Serializable;

//请求续保人
public class ReplacePeopleBean implements Serializable {
   /**
    * Plain ints throughout, so an unset id, orderId or groupLimitId reads as 0 rather than null,
    * and 0 cannot be told apart from a real value of 0.
    */
   private int id;
   /**
    * An int flag, while status below is a String; the two are independent and no code here maps
    * one to the other.
    */
   private int isValid;
   private String name;
   /**
    * Kept as a String next to idcard; no check here ties the number's format to the card type.
    */
   private String cardType;
   private String idcard;
   private String sex;
   private String nickName;
   /**
    * A double, while historyPolicyPay is a String, so the two cannot be compared or summed without
    * parsing that String first.
    */
   private double policyPay;
   private int orderId;
   private int groupLimitId;
   private String status;
   private int updateChildId;
   private int updateParentId;
   /**
    * job_name and jobName are separate fields with separate accessors; setting one leaves the
    * other unchanged, so readers must use whichever one was filled.
    */
   private String job_name;
   /**
    * Boolean default is false, so a freshly built bean counts as not deleted.
    */
   private boolean isDelete;//用来判断是否已删除(区别于请求数据)
   /**
    * createTime and createdAt are both kept as raw Strings; no parsing or format check happens
    * here, and neither is filled from the other.
    */
   private String createTime;//创建时间
   /**
    * Starts at 0; nothing here marks whether it was ever set.
    */
   private int selectPosition;
   private String historyPolicyPay;
   private String createdAt;
   private String taskFileId;//公司托管编号
   private String fileUrl;//文件的url
   private String typeName;//材料名字
   /**
    * typeId and typeName are stored independently; neither setter looks up or updates the other.
    */
   private int typeId;//材料
   /**
    * Null unless set; nothing in this class fills it.
    */
   private String errorMsg;


    private String jobName;//职业名字
    private String clause;//|A|Q|K





    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public double getPolicyPay() {
        return policyPay;
    }

    public void setPolicyPay(double policyPay) {
        this.policyPay = policyPay;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getGroupLimitId() {
        return groupLimitId;
    }

    public void setGroupLimitId(int groupLimitId) {
        this.groupLimitId = groupLimitId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getUpdateChildId() {
        return updateChildId;
    }

    public void setUpdateChildId(int updateChildId) {
        this.updateChildId = updateChildId;
    }

    public int getUpdateParentId() {
        return updateParentId;
    }

    public void setUpdateParentId(int updateParentId) {
        this.updateParentId = updateParentId;
    }

    public String getJob_name() {
        return job_name;
    }

    public void setJob_name(String job_name) {
        this.job_name = job_name;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public String getHistoryPolicyPay() {
        return historyPolicyPay;
    }

    public void setHistoryPolicyPay(String historyPolicyPay) {
        this.historyPolicyPay = historyPolicyPay;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getTaskFileId() {
        return taskFileId;
    }

    public void setTaskFileId(String taskFileId) {
        this.taskFileId = taskFileId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getClause() {
        return clause;
    }

    public void setClause(String clause) {
        this.clause = clause;
    }

    /**
     * Lists every field, including idcard and isDelete, with String fields in single quotes, so a
     * null shows as 'null' and an empty one as ''.
     */
    @Override
    public String toString() {
        return "ReplacePeopleBean{" +
                "id=" + id +
                ", isValid=" + isValid +
                ", name='" + name + '\'' +
                ", cardType='" + cardType + '\'' +
                ", idcard='" + idcard + '\'' +
                ", sex='" + sex + '\'' +
                ", nickName='" + nickName + '\'' +
                ", policyPay=" + policyPay +
                ", orderId=" + orderId +
                ", groupLimitId=" + groupLimitId +
                ", status='" + status + '\'' +
                ", updateChildId=" + updateChildId +
                ", updateParentId=" + updateParentId +
                ", job_name='" + job_name + '\'' +
                ", isDelete=" + isDelete +
                ", createTime='" + createTime + '\'' +
                ", selectPosition=" + selectPosition +
                ", historyPolicyPay='" + historyPolicyPay + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", taskFileId='" + taskFileId + '\'' +
                ", fileUrl='" + fileUrl + '\'' +
                ", typeName='" + typeName + '\'' +
                ", typeId=" + typeId +
                ", errorMsg='" + errorMsg + '\'' +
                ", jobName='" + jobName + '\'' +
                ", clause='" + clause + '\'' +
                '}';
    }
}
