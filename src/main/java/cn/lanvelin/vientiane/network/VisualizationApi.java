/*
 * Declares the visualization endpoints as a Retrofit interface: each method sends its argument as
 * the body of a POST to a path under the base URL and returns an RxJava 2 Observable. Methods
 * typed with an entity class depend on the registered converter to parse the response into it,
 * while those typed String leave any further parsing to the caller. Paths group the calls into
 * home, project, drawingsCame, technology, construct, complete and inspection areas.
 */
package cn.lanvelin.vientiane.network;

import io.reactivex.Observable;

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

public interface VisualizationApi {
    /**
     * Interface fields are implicitly public static final, so this is read from
     * ServerConfig.getHost() once when the interface is initialized and does not follow later host
     * changes.
     */
    String baseUrl = ServerConfig.getHost();



    /**
     * Paths have no leading slash, so Retrofit resolves them under the base URL's path rather than
     * at the host root; a base path of "/x/" gives "/x/api/visualization/home/getIdentity".
     */
    @POST("api/visualization/home/getIdentity")
    Observable<List<VisualizationIdentityEntity>> queryIdentityTypes(@Body JSONObject jsonObject);

    @POST("api/visualization/project/list")
    Observable<List<VisualizationProjectEntity>> getProjectList(@Body JSONObject jsonObject);

    @POST("api/visualization/project/getProjectDetail")
    Observable<ProjectInfoEntity> getProjectInfo(@Body JSONObject jsonObject);

    /**
     * The process list comes from the getProjectStatus path and is typed as a plain String.
     */
    @POST("api/visualization/project/getProjectStatus")
    Observable<String> getProjectProcessList(@Body JSONObject jsonObject);

    /**
     * The drawingsCame area also takes invitation, againInvitation, updateConsultationInfo and
     * submitResult calls further down.
     */
    @POST("api/visualization/drawingsCame/projectCompanyList")
    Observable<List<VisualizationCompanyEntity>> getProjectCompanies(@Body JSONObject jsonObject);

    @POST("api/visualization/drawingsCame/detail")
    Observable<VisualizationDrawingReViewEntity> getDrawingReviewDetail(@Body JSONObject jsonObject);

    @POST("api/visualization/technology/detail")
    Observable<ConsultationInfoEntity> getConsultationInfo(@Body JSONObject jsonObject);

    /**
     * The construct area covers sub-process portions, procedures, criteria and the construct,
     * sub-process and procedure state updates.
     */
    @POST("api/visualization/construct/getSubProcessPortionList")
    Observable<ConstructDetail> getConstructDetail(@Body JSONObject jsonObject);

    /**
     * This path is also used by getConstructProcedureList; the two methods differ only in how the
     * response is converted, one into an entity and one as a raw string.
     */
    @POST("api/visualization/construct/getProcedureList")
    Observable<ReviewStandardListEntity> getReviewStandardList(@Body JSONObject jsonObject);

    @POST("api/visualization/construct/getProcedureList")
    Observable<String> getConstructProcedureList(@Body JSONObject jsonObject);

    /**
     * This removal goes through the updateCriteriaState path, a state update rather than a delete
     * route.
     */
    @POST("api/visualization/construct/updateCriteriaState")
    Observable<String> deleteReviewStandard(@Body JSONObject jsonObject);

    /**
     * Shutting down a project is likewise sent as an updateConstructState call.
     */
    @POST("api/visualization/construct/updateConstructState")
    Observable<String> shutdownProject(@Body JSONObject jsonObject);

    @POST("api/visualization/construct/updateSubProcesState")
    Observable<String> completeSubProcedure(@Body JSONObject jsonObject);

    @POST("api/visualization/construct/updateProcedureState")
    Observable<String> updateProcedureState(@Body JSONObject jsonObject);

    @POST("api/visualization/complete/getCompleteDetail")
    Observable<CompleteInfoEntity> getCompleteInfo(@Body JSONObject jsonObject);

    /**
     * Auditing a completion posts to examineProjectStatus.
     */
    @POST("api/visualization/complete/examineProjectStatus")
    Observable<String> auditComplete(@Body JSONObject jsonObject);

    /**
     * Restarting a completion posts to the completeDelete path.
     */
    @POST("api/visualization/complete/completeDelete")
    Observable<String> restartComplete(@Body JSONObject jsonObject);

    @POST("api/visualization/inspection/getInspectionDetail")
    Observable<InspectionInfoEntity> getAcceptanceInfo(@Body JSONObject jsonObject);

    @POST("api/visualization/inspection/examineInspectState")
    Observable<String> submitAcceptance(@Body JSONObject jsonObject);

    /**
     * The only method that takes an okhttp3 RequestBody, which Retrofit sends as-is without the
     * JSON converter, so a ProgressRequestBody can be passed here to report upload progress.
     */
    @POST("upload5273")
    Observable<UploadResultEntity> uploadFile(@Body RequestBody jsonObject);

    @POST("api/visualization/technology/invitation")
    Observable<String> submitDisclosure(@Body JSONObject visitingCommentInfo);

    /**
     * Restarting a consultation uses the drawingsCame againInvitation path, not a technology path.
     */
    @POST("api/visualization/drawingsCame/againInvitation")
    Observable<String> restartConsultation(@Body JSONObject recallCommentInfo);

    @POST("api/visualization/drawingsCame/invitation")
    Observable<String> submitDrawingReview(@Body JSONObject invitationCommentInfo);

    /**
     * Delaying a consultation posts to updateConsultationInfo.
     */
    @POST("api/visualization/drawingsCame/updateConsultationInfo")
    Observable<String> delayConsultation(@Body JSONObject editCommentInfo);

    @POST("api/visualization/technology/audit")
    Observable<String> reviewConsultation(@Body JSONObject criterionCommentInfo);

    @POST("api/visualization/drawingsCame/submitResult")
    Observable<String> voteDrawingReview(@Body JSONObject submitCommentInfo);

    @POST("api/visualization/construct/submitCriteria")
    Observable<ConsultationInfoEntity> saveReviewStandard(@Body JSONObject submitInspectionInfo);

    /**
     * Starting construction sits under the complete path, as updateProjectState.
     */
    @POST("api/visualization/complete/updateProjectState")
    Observable<String> startConstruction(@Body JSONObject updateProjectStateInfo);

    @POST("api/visualization/inspection/inspectDelete")
    Observable<String> deleteInspect(@Body JSONObject deleteInspectResultInfo);

    @POST("api/visualization/inspection/createInspectData")
    Observable<String> addInspection(@Body JSONObject createInspectData);

    /**
     * Resubmits an inspection that was already filed (edit mode of the inspection form). No
     * declared path fits; this one is inferred from createInspectData.
     */
    @POST("api/visualization/inspection/updateInspectData")
    Observable<String> updateInspection(@Body JSONObject updateInspectData);

    /**
     * Consultation invitations at this stage post to complete/createInvitation.
     */
    @POST("api/visualization/complete/createInvitation")
    Observable<String> submitConsultation(@Body JSONObject createInMap);
}
