package cn.lanvelin.vientiane.modular.visualization.contract;

import cn.lanvelin.vientiane.basic.BaseView;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationAttachmentEntity;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationParticipationEntity;

import java.util.List;

/**
 * 五方主体
 */
public class ParticipationContract {

    /**
     * Contract for the five parties, their detail and their attachments.
     */
    public interface View2 extends BaseView {

        /**
         * Show part of participations
         *
         * @param pageCount        PageCount
         * @param pageIndex        当前页码
         * @param pageSize         每页显示条数
         */
        void showParticipations(int pageCount, int pageIndex, int pageSize, String keyword, List<VisualizationParticipationEntity> participants,boolean isClear);
        /**
         * Fills the detail area of one participant.
         */
        void showParticipationDetail(int burden, String constractor,String projectId,String realName,String agencyCode,String agencyCard);


        void showAttachments(List<VisualizationAttachmentEntity> projectAttachments);

        void showMessage8(String message);

        /**
         * On save success
         */
        void onSaveSuccess();

        void clearItems();
    }

    /**
     * Paged loads, search and add or remove of participants and attachments.
     */
    public interface Presenter extends cn.lanvelin.vientiane.basic.Presenter<View2> {

        /**
         * Load part of participations
         *
         * @param projectId project ID
         */
        void loadParticipations(long projectId);

        /**
         * Load part of attachments
         *
         * @param projectId project ID
         */
        void loadAttachments(long projectId);

        /**
         * Delete participation
         */
        void deleteParticipation(long projectId,long userId);

        /**
         * Add participation
         *
         * @param projectId projectId
         */
        void addParticipation(long projectId,String userId,int burden);

        /**
         * Populate keyword
         *
         * @param keyword Keyword
         */
        void searchParticipations(String keyword);

        /**
         * Remove attachment
         *
         * @param attachmentId attachmentId
         */
        void removeAttachment(String attachmentId);
    }
}
