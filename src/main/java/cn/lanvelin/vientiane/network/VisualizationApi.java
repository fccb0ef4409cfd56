package cn.lanvelin.vientiane.network;

import b.a.ab;

import cn.lanvelin.vientiane.modular.visualization.entity.CompleteInfoEntity;
import cn.lanvelin.vientiane.modular.visualization.entity.ConstructDetail;
import cn.lanvelin.vientiane.modular.visualization.entity.ConsultationInfoEntity;
import cn.lanvelin.vientiane.modular.visualization.entity.InspectionInfoEntity;
import cn.lanvelin.vientiane.modular.visualization.entity.ProjectInfoEntity;
import cn.lanvelin.vientiane.modular.visualization.entity.ReviewStandardListEntity;
import cn.lanvelin.vientiane.modular.visualization.entity.UploadResultEntity;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationCompanyEntity;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationDrawingReViewEntity;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationIdentityEntity;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationProjectEntity;
import cn.lanvelin.vientiane.network.config.ServerConfig;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service for the visualization module; every endpoint is a POST whose payload is sent as
 * the request body through the configured JSON converter.
 */
public interface VisualizationApi {
    /**
     * Interface fields are implicitly static final, so the host is read once when the interface is
     * first initialized and does not follow later changes.
     */
    String baseUrl = ServerConfig.getHost();



    @POST("api/visualization/home/getIdentity")
    ab<List<VisualizationIdentityEntity>> getIdentity(@Body JSONObject jsonObject);

    @POST("api/visualization/project/list")
    ab<List<VisualizationProjectEntity>> getProjectList(@Body JSONObject jsonObject);

    @POST("api/visualization/project/getProjectDetail")
    ab<ProjectInfoEntity> getProjectDetail(@Body JSONObject jsonObject);

    @POST("api/visualization/project/getProjectStatus")
    ab<String> getProjectStatus(@Body JSONObject jsonObject);

    @POST("api/visualization/drawingsCame/projectCompanyList")
    ab<List<VisualizationCompanyEntity>> getProjectCompanyList(@Body JSONObject jsonObject);

    @POST("api/visualization/drawingsCame/detail")
    ab<VisualizationDrawingReViewEntity> getDrawingReviewDetail(@Body JSONObject jsonObject);

    @POST("api/visualization/technology/detail")
    ab<ConsultationInfoEntity> getTechnologyDetail(@Body JSONObject jsonObject);

    @POST("api/visualization/construct/getSubProcessPortionList")
    ab<ConstructDetail> getSubProcessPortionList(@Body JSONObject jsonObject);

    /**
     * This path is also used by getProcedureListJson; the two methods differ only in how the
     * response is converted, one into an entity and one as a raw string.
     */
    @POST("api/visualization/construct/getProcedureList")
    ab<ReviewStandardListEntity> getReviewStandardList(@Body JSONObject jsonObject);

    @POST("api/visualization/construct/getProcedureList")
    ab<String> getProcedureListJson(@Body JSONObject jsonObject);

    @POST("api/visualization/construct/updateCriteriaState")
    ab<String> updateCriteriaState(@Body JSONObject jsonObject);

    @POST("api/visualization/construct/updateConstructState")
    ab<String> updateConstructState(@Body JSONObject jsonObject);

    @POST("api/visualization/construct/updateSubProcesState")
    ab<String> updateSubProcessState(@Body JSONObject jsonObject);

    @POST("api/visualization/construct/updateProcedureState")
    ab<String> updateProcedureState(@Body JSONObject jsonObject);

    @POST("api/visualization/complete/getCompleteDetail")
    ab<CompleteInfoEntity> getCompleteDetail(@Body JSONObject jsonObject);

    @POST("api/visualization/complete/examineProjectStatus")
    ab<String> examineProjectStatus(@Body JSONObject jsonObject);

    @POST("api/visualization/complete/completeDelete")
    ab<String> deleteComplete(@Body JSONObject jsonObject);

    @POST("api/visualization/inspection/getInspectionDetail")
    ab<InspectionInfoEntity> getInspectionDetail(@Body JSONObject jsonObject);

    @POST("api/visualization/inspection/examineInspectState")
    ab<String> examineInspectState(@Body JSONObject jsonObject);

    /**
     * Unlike the other endpoints this path has no api prefix and takes a prebuilt RequestBody, so
     * the caller chooses the content type, for example a multipart or progress-wrapped body.
     */
    @POST("upload5273")
    ab<UploadResultEntity> uploadFile(@Body RequestBody jsonObject);

    @POST("api/visualization/technology/invitation")
    ab<String> inviteTechnology(@Body JSONObject visitingCommentInfo);

    @POST("api/visualization/drawingsCame/againInvitation")
    ab<String> reinviteDrawing(@Body JSONObject recallCommentInfo);

    @POST("api/visualization/drawingsCame/invitation")
    ab<String> inviteDrawing(@Body JSONObject invitationCommentInfo);

    @POST("api/visualization/drawingsCame/updateConsultationInfo")
    ab<String> updateConsultationInfo(@Body JSONObject editCommentInfo);

    @POST("api/visualization/technology/audit")
    ab<String> auditTechnology(@Body JSONObject criterionCommentInfo);

    @POST("api/visualization/drawingsCame/submitResult")
    ab<String> submitDrawingResult(@Body JSONObject submitCommentInfo);

    /**
     * The response is converted to ConsultationInfoEntity, the same type as the technology detail
     * endpoint, not a plain string.
     */
    @POST("api/visualization/construct/submitCriteria")
    ab<ConsultationInfoEntity> submitCriteria(@Body JSONObject submitInspectionInfo);

    @POST("api/visualization/complete/updateProjectState")
    ab<String> updateProjectState(@Body JSONObject updateProjectStateInfo);

    @POST("api/visualization/inspection/inspectDelete")
    ab<String> deleteInspect(@Body JSONObject deleteInspectResultInfo);

    @POST("api/visualization/inspection/createInspectData")
    ab<String> createInspectData(@Body JSONObject createInspectData);

    @POST("api/visualization/complete/createInvitation")
    ab<String> createInvitation(@Body JSONObject createInMap);
}
