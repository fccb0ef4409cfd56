/*
 * Declares the consultation screen. The presenter loads, searches, filters, replies to, reviews
 * and removes consultations. The view receives either the whole ConsultationInfoEntity or single
 * fields such as subject, content, date, status, author, attachment name and company, plus a
 * reply's text and creation time.
 */
package cn.lanvelin.vientiane.modular.visualization.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.modular.visualization.entity.ConsultationInfoEntity;

/**
 * 协商建议
 */
public class ConsultationContract {

    public interface View2 extends BaseView {

        void showConsultation(ConsultationInfoEntity consultation);
        /**
         * Takes both parts of a reply at once, whereas showReplyText updates only the text.
         */
        void showReplyResult(String replyText, String replyCreateTime);
        void showSubject(String subject);
        void showContent(String content);
        void showDate(String date);
        void showStatus(String status);
        void showAuthor(String author);
        void showReplyText(String replyText);
        void showAttachmentName(String attachmentName);
        void showCompanyName(String companyName);
    }

    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View2> {

        /**
         * identityType is an int here, but filterConsultations and deleteConsultation take it as a
         * String.
         */
        void reviewConsultation(int identityType, String projectId, String reviewReason,
                                int voteStatus, ConsultationInfoEntity consultation);
        void loadConsultations(String visibleConsultationinfoId);
        void replyConsultation(String projectModelId,String replyContent);
        void searchConsultations(String keyword,String consustationNo,String consustationType);
        /**
         * Every filter argument, including projectId, is a String, while reviewConsultation takes
         * projectId as a String as well.
         */
        void filterConsultations(String consultationId,String consultationType,String projectId,String identityType);
        /**
         * Moves the consultation's end time to endTime.
         */
        void deleteConsultation(String consultationId,String identityType,String endTime);


    }
}
