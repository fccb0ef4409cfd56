package cn.lanvelin.vientiane.constant;

import android.text.TextUtils;

/**
 * 常量-项目状态枚举：
 * GC0101	待承接
 * GC0102	已立项
 * GC0201	设计中
 * GC0202	图纸已提交
 * GC0203	图纸已确认
 * GC0301	待图纸会审
 * GC0302	会审通过
 * GC0303	会审未通过
 * GC0401	待技术交底
 * GC0402	技术交底通过
 * GC0403	技术交底未通过
 * GC0404	验收标准已提交
 * GC0501	施工中
 * GC0502	施工完成
 * GC0601	待竣工
 * GC0602	竣工验证通过
 * GC0603	已竣工
 */
public enum ProjectStatus2 {

    //GC0101	待承接
    WAITING_ACCEPTANCE("GC0101","待承接"),
    //GC0102	已立项
    ALREADY_ESTABLISHED("GC0102","已立项"),
    //GC0201	设计中
    DRAWING_DESIGN("GC0201","设计中"),
    //GC0202	图纸已提交
    DRAWING_SUBMIT("GC0202","图纸已提交"),
    //GC0203	图纸已确认
    DRAWING_CONFIRM("GC0203","图纸已确认"),
    //GC0301	待图纸会审
    WAITING_REVIEW_DRAWING("GC0301","待图纸会审"),
    //GC0302	会审通过
    ADOPT_DRAWING_REVIEW("GC0302","会审通过"),
    //GC0303	会审未通过
    NO_ADOPT_DRAWING_REVIEW("GC0303","会审未通过"),
    //GC0401	待技术交底
    WAITING_TECHNICAL_BASIS("GC0401","待技术交底"),
    //GC0402	技术交底通过
    ADOPT_TECHNICAL_BASIS("GC0402","技术交底通过"),
    //GC0403	技术交底未通过
    NO_ADOPT_TECHNICAL_BASIS("GC0403","技术交底未通过"),
    //GC0404	验收标准已提交
    SUBMIT_ACCEPTANCE_CRITERIA("GC0404","验收标准已提交"),
    //GC0501	施工中
    ENGINEERING_CONSTRUCTION("GC0501","施工中"),
    //GC0502	施工完成
    CONSTRUCTION_COMPLETION("GC0502","施工完成"),
    //GC0601	待竣工
    WAITING_COMPLETION_AUDITED("GC0601","待竣工"),
    //GC0602	竣工验证通过
    COMPLETION_ACCEPTANCE_PASS("GC0602","竣工验证通过"),
    //GC0604	竣工未通过
    NO_COMPLETION_ACCEPTANCE_PASS("GC0604","竣工未通过"),
    //GC0603	已竣工
    COMPLETION_PROJECT("GC0603","已竣工");

    /**
     * Backend code such as "GC0101"; this is what lookups match on.
     */
    private String projectStatus;
    private String desc;

    public String getProjectStatus() {
        return projectStatus;
    }
    public String getDesc() {
        return desc;
    }

    ProjectStatus2(String projectStatus, String desc) {
        this.projectStatus = projectStatus;
        this.desc = desc;
    }

    /**
     * Walks the constants in order and returns the first exact match. Returns null for null, empty
     * or unknown codes, so callers must check for null.
     */
    public static ProjectStatus2 formatEnumByParams(String projectStatus) {
        for (ProjectStatus2 iProjectStatus : ProjectStatus2.values()) {
            // The empty check keeps a null input from ever reaching equals.
            if (!TextUtils.isEmpty(projectStatus) && projectStatus.equals(iProjectStatus.getProjectStatus())) {
                return iProjectStatus;
            }
        }
        return null;
    }
}
