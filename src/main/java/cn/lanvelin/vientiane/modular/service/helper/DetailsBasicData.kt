/*
 * Everything the detail header needs to display, supplied as ready values. Most may be null, the
 * service type is a plain code, and attachments arrive as Adjunct entries, each giving a name, a
 * size string and a file path.
 */
package cn.lanvelin.vientiane.modular.service.helper

/**
 * 业务详情对象-基本信息
 */
interface DetailsBasicData {
    fun channelNameEncode(): String?

    fun projectCodeEncode(): String?

    fun projectNameEncode(): String?

    fun serviceTypeNameEncode(): String?

    /**
     * 服务类型：3 勘测，8 全景
     */
    fun serviceTypeEncode(): Int

    /**
     * Nullable here, though SeProjectInfoDetailEntity always returns a value by falling back to
     * ALL.
     */
    fun surveyEnum(): SurveyEnum?

    fun projectEndTimeEncode(): String?

    fun projectSurveyAddressEncode(): String?

    fun projectPublisherEncode(): String?

    fun projectContentEncode(): String?

    fun projectAdjunctEncode(): MutableList<out Adjunct>?    //附件

    fun workshopCountEncode(): String?

    fun shootingAreaEncode(): String?

    fun contactEncode(): String?

    fun contactTelEncode(): String?

    /**
     * 附件
     */
    interface Adjunct {
        val fileName: String

        // Size is a ready-to-show string, not a byte count.
        val fileSize: String

        /**
         * 文件地址
         */
        val path: String
    }
}
