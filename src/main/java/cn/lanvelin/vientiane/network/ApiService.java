/*
 * Declares the app's HTTP endpoints as a Retrofit interface; callers obtain an implementation from
 * a Retrofit instance and subscribe to the returned RxJava Observables. Most methods POST a
 * fastjson JSONObject or JSONArray body to a path relative to the base URL, and the reply is
 * converted into the declared entity, list or String. Several paths are declared more than once
 * with different result types, such as getEntEmployeeList, detailFind, getSuccessOrder,
 * getChannelAuthenTypeList and getSellersByQuickPurchaseActivityId, so each caller picks the shape
 * it expects. The @Url methods bypass the fixed paths and take a full address from the caller
 * instead.
 */
package cn.lanvelin.vientiane.network;

import io.reactivex.Observable;

import cn.lanvelin.vientiane.modular.agreement.entity.AgreementChannelEntity;
import cn.lanvelin.vientiane.modular.agreement.entity.AgreementConfirmOrderEntity;
import cn.lanvelin.vientiane.modular.agreement.entity.AgreementShop;
import cn.lanvelin.vientiane.modular.agreement.entity.ProtocolMallEntity;
import cn.lanvelin.vientiane.modular.callaction.entity.BuyerActivitiesEntity;
import cn.lanvelin.vientiane.modular.callaction.entity.CategoryEntity;
import cn.lanvelin.vientiane.modular.callaction.entity.SupplierAuction;
import cn.lanvelin.vientiane.modular.callaction.entity.SupplierAuctionDetail;
import cn.lanvelin.vientiane.modular.capture.entity.QualityResult;
import cn.lanvelin.vientiane.modular.dialog.entity.RegionEntity;
import cn.lanvelin.vientiane.modular.employee.entity.EmployeeList;
import cn.lanvelin.vientiane.modular.employee.entity.EmployeeWaitAudited;
import cn.lanvelin.vientiane.modular.employee.entity.RoleInfoEntity;
import cn.lanvelin.vientiane.modular.home.entity.SearchGoodsEntity;
import cn.lanvelin.vientiane.modular.idle.entity.IdleMaterialEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.BidSellerEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.BuyerEnquiryEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.BuyerHistoryDealPageEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.BuyerQuoteDetails;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.ChannelEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.CompareCategoryEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.ComparePurchaser;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.EnquiryCompareTemplateModel;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.EnquiryGoodsListEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.EnquiryPriceGoodsDetailEchoEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.QuoteDetail;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.EnquiryPriceGoodsDetailPageEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.GetGoodsAttrsStrEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.InquiriesAddressEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.InquiriesConfirmOrderEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.PaymentMemberEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.SelectItemModel;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.AskAndCompareEntity;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.HistoryTransactionEntity;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.InquiriesActivityEntity;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.InquiriesChannelEntity;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.PartakeSupplierEntity;
import cn.lanvelin.vientiane.modular.login.entity.UserEntity;
import cn.lanvelin.vientiane.modular.message.entity.MessageEntity;
import cn.lanvelin.vientiane.modular.message.entity.MessageTypeEntity;
import cn.lanvelin.vientiane.modular.my.entity.EntEmployee;
import cn.lanvelin.vientiane.modular.my.entity.MyIdentityEntity;
import cn.lanvelin.vientiane.modular.order.entity.DeliverGoodsEntity;
import cn.lanvelin.vientiane.modular.order.entity.DeliverGoodsStatisticsEntity;
import cn.lanvelin.vientiane.modular.order.entity.InvoiceInfoQueryEntity;
import cn.lanvelin.vientiane.modular.order.entity.InvoiceListQueryEntity;
import cn.lanvelin.vientiane.modular.order.entity.MyOrderListPageEntity;
import cn.lanvelin.vientiane.modular.order.entity.OperatorEntity;
import cn.lanvelin.vientiane.modular.order.entity.OrderDetailEntity;
import cn.lanvelin.vientiane.modular.order.entity.OrderPayBillListQueryEntity;
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.BuyerPurchaseLastCategoryEntity;
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuichPurchassOrderEntity;
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.CreateMaterialResponseEntity;
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.DicUnitEntity;
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.InvitedSupplierEntity;
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.MaterialCustomAttrEntity;
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.MaterialPublicAttrEntity;
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.MaterialResponseEntity;
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuickPurchaseListResponseEntity;
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuickPurchaseMaterialResponseEntity;
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuickPurchaseProjectResponseEntity;
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuickPurchaseQuoteMaterial;
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuoteDetailEntity;
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuotedSupplierEntity;
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.WhiteSupplierEntity;
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.BackQuotationEntity;
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.GcAuthEntity;
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.OrderInfoEntity;
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.PartakeSuppliersEntity;
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.ProjectDetailEntity;
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.PurchaseProjectEntity;
import cn.lanvelin.vientiane.modular.service.entity.AppAcceptEntity;
import cn.lanvelin.vientiane.modular.service.entity.EntInfoEntity;
import cn.lanvelin.vientiane.modular.service.entity.PanoramaProjectDetails;
import cn.lanvelin.vientiane.modular.service.entity.SeProjectInfoDetailEntity;
import cn.lanvelin.vientiane.modular.service.entity.SeProjectListEntity;
import cn.lanvelin.vientiane.modular.service.entity.SurveyDataEntity;
import cn.lanvelin.vientiane.modular.visualization.entity.UploadResultEntity;
import cn.lanvelin.vientiane.network.config.ServerConfig;
import cn.lanvelin.vientiane.widget.wheel.entity.AddressEntity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * 服务编码
     */
    String SERVICE_CODE = "29666";

    /**
     * 接口地址
     */
    String BASE_URL = ServerConfig.getHost();

    /**
     * 获取token
     *
     * @param params 参数列表
     * @return 返回值
     */
    @POST("token")
    Observable<String> requestToken(@Body JSONObject params);

    /**
     * 发送短信
     *
     * @param params 参数列表
     * @return 返回值
     */
    @POST("sendSms")
    Observable<String> sendSmsCode(@Body JSONObject params);

    /**
     * 登录
     *
     * @param params 参数列表
     * @return 返回值
     */
    @POST("login")
    Observable<String> login(@Body JSONObject params);

    /**
     * 获取采购活动详情
     *
     * @param params 参数列表
     * @return 返回值
     */
    @POST("info7500")
    Observable<BuyerActivitiesEntity> getBidActivityDetail(@Body JSONObject params);

    /**
     * 获取带状态的采购活动列表
     *
     * @param params 参数列表
     * @return 返回值
     */
    @POST("listWithStatus")
    Observable<List<BuyerActivitiesEntity>> getBidActivityList(@Body JSONObject params);

    /**
     * 注册
     *
     * @param params 参数列表
     * @return 返回值
     */
    @POST("register4085")
    Observable<String> register(@Body JSONObject params);

    /**
     * 根据手机号找回密码
     *
     * @param params 参数列表
     * @return 返回值
     */
    @POST("findPasswordForPhone")
    Observable<String> resetPassword(@Body JSONObject params);

    /**
     * 根据旧密码修改密码
     *
     * @param params 参数列表
     * @return 返回值
     */
    @POST("changePassword")
    Observable<String> changePassword(@Body JSONObject params);

    /**
     * 获取用户详细信息
     *
     * @param param accessToken
     * @return 返回值
     */
    @POST("getDetail3779")
    Observable<UserEntity> getUserInfo(@Body JSONObject param);

    /**
     * 获取我的身份信息
     *
     * @param param accessToken
     * @return 返回值
     */
    @POST("getJoinEntList")
    Observable<MyIdentityEntity> getMyIdentityList(@Body JSONObject param);

    /**
     * 获取未读信息更新条数
     *
     * @param param accessToken
     * @return 返回值
     */
    @POST("getCompanyNonReadCount")
    Observable<String> queryMessageCount(@Body JSONObject param);

    /**
     * 获取消息类型列表
     *
     * @param param accessToken
     * @return 返回值
     */
    @POST("getMessageTypes")
    Observable<List<MessageTypeEntity>> getMessageTypes(@Body JSONObject param);

    /**
     * 获取消息
     *
     * @param param 参数
     * @return 返回值
     */
    @POST("list7246")
    Observable<List<MessageEntity>> getMessageList(@Body JSONObject param);

    /**
     * 建筑企业资质加密编号
     *
     * @param param 参数
     * @return 返回值
     */
    @POST("baseInfo")
    Observable<String> getBaseInfo(@Body JSONObject param);

    /**
     * 企业认证列表
     *
     * @param param 参数
     * @return 返回值
     */
    @POST("getCompanyAuthList")
    Observable<String> getAuthList(@Body JSONObject param);

    /**
     * 员工管理-员工列表
     *
     * @param params accessToken
     * @return 返回值
     */
    @POST("getEntEmployeeList")
    Observable<List<EmployeeList>> getEmployeeList(@Body JSONObject params);

    /**
     * 员工管理 获取企业员工列表
     *
     * @param param accessToken
     * @return 返回值
     */
    @POST("getEntEmployeeList")
    Observable<EntEmployee> getEntEmployee(@Body JSONObject param);

    /**
     * app端产品快速列表查询
     */
    @POST("api/common/materialInfo/platform/quickListApp")
    Observable<MaterialResponseEntity> searchMaterials(@Body JSONObject body);

    /**
     * 根据品类ID查询产品属性
     */
    @POST("api/common/materialInfo/platform/findCategoryAttrByCategoryId")
    Observable<ArrayList<MaterialPublicAttrEntity>> findCategoryAttrs(@Body JSONObject body);

    /**
     * app端产品创建
     */
    @POST("api/common/materialInfo/platform/createQuick")
    Observable<ArrayList<CreateMaterialResponseEntity>> createQuickMaterials(@Body JSONArray body);

    /**
     * app端属性查询
     */
    @POST("api/common/dictAttr/listPage")
    Observable<MaterialCustomAttrEntity> listDictAttrPage(@Body JSONObject body);

    /**
     * app端单位查询
     */
    @POST("api/common/dictUnit/list")
    Observable<ArrayList<DicUnitEntity>> listDictUnits(@Body JSONObject body);

    /**
     * 查询末级品类
     */
    @POST("api/common/dictCategory/getCategoryLastLikeCategoryCode")
    Observable<BuyerPurchaseLastCategoryEntity> searchCategory(@Body JSONObject body);

    /**
     * 团队管理 获取企业员工待审核列表
     *
     * @param param accessToken
     * @return 返回值
     */
    @POST("getEntEmployeeApplyList")
    Observable<List<EmployeeWaitAudited>> getAuditEmployeeList(@Body JSONObject param);

    /**
     * 同意加入企业、不同意加入企业
     *
     * @param param accessToken
     * @return 返回值
     */
    @POST("examineJoinEnt")
    Observable<String> auditEmployee(@Body JSONObject param);

    /**
     * 获取角色列表
     *
     * @param params accessToken
     * @return 返回值
     */
    @POST("getEntRoleList")
    Observable<List<RoleInfoEntity>> getRoleList(@Body JSONObject params);

    /**
     * 获取用户所有角色信息列表
     *
     * @param params accessToken
     * @return 返回值
     */
    @POST("queryUserAllAuthRoleList")
    Observable<String> queryOperationCodes(@Body JSONObject params);

    /**
     * 给用户分配角色
     *
     * @param param accessToken
     * @return 返回值
     */
    @POST("createAcctRoleRela")
    Observable<String> saveAccountRoles(@Body JSONObject param);

    /**
     * 根据品类ID查询产品列表
     *
     * @param param accessToken
     * @return 返回值
     */
    @POST("getMaterialsByCategoryId")
    Observable<List<AgreementShop>> getAgreementShops(@Body JSONObject param);

    /**
     * 查询品类树
     *
     * @param param accessToken
     * @return 返回值
     */
    @POST("queryTree937")
    Observable<List<CategoryEntity>> queryCategoryTree(@Body JSONObject param);

    /**
     * 根据产品ID查询供货商产品
     *
     * @param param accessToken
     * @return 返回值
     */
    @POST("getSellerMaterialsByMaterialId")
    Observable<ProtocolMallEntity> getProtocolMallItems(@Body JSONObject param);


    /**
     * e采 移除企业员工
     *
     * @param params accessToken
     * @return 返回值
     */
    @POST("removeEntEmployee")
    Observable<String> updateEmployeeRoles(@Body JSONObject params);

    /**
     * e采 企业主账号转让
     *
     * @param params accessToken
     * @return 返回值
     */
    @POST("attornAdmin")
    Observable<String> updateAccountPassword(@Body JSONObject params);

    /**
     * e采 获取用户对应品类列表
     *
     * @param params accessToken
     * @return 返回值
     */
    @POST("getCategorysForBuyer")
    Observable<String> getAgreementCategories(@Body JSONObject params);

    /**
     * 获取供应商竞价列表
     *
     * @param param accessToken
     * @return 返回值
     */
    @POST("list6517")
    Observable<List<SupplierAuction>> getSupplierAuctionList(@Body JSONObject param);

    /**
     * 获取供应商竞价详情
     *
     * @param params accessToken
     * @return 返回值
     */
    @POST("info")
    Observable<SupplierAuctionDetail> getSupplierAuctionDetail(@Body JSONObject params);

    /**
     * 向指定地址发送POST请求
     *
     * @param url 接口
     * @return 返回值
     */
    @POST
    Observable<String> logout(@Url String url);

    /**
     * 根据条件搜索商品
     *
     * @param params accessToken
     * @return 返回值
     */
    @POST("api/goods/es/goods/queryEsGoodsList")
    Observable<SearchGoodsEntity> searchGoods(@Body JSONObject params);

    /**
     * 首页 易售 全部单页查询（权限）
     */
    @POST("api/content/idle/queryIdles")
    Observable<List<IdleMaterialEntity>> getIdleSuppliesList(@Body JSONObject body);

    /**
     * 获取地区列表
     */
    @POST("api/common/base/dictArea/dictAreaList")
    Observable<List<AddressEntity>> listDictAreas(@Body JSONObject body);

    /**
     * 获取下级地区列表
     *
     * @param params 参数
     * @return 返回值
     */
    @POST("dictAreaChild")
    Observable<List<RegionEntity>> queryRegionChildren(@Body JSONObject params);

    /**
     * 首页 易售权限，发布二手商品
     *
     * @param params accessToken
     * @return 返回值
     */
    @POST("api/content/idle/publishIdle")
    Observable<String> releaseIdleSupplies(@Body JSONObject params);

    /**
     * 向指定地址发送GET请求
     *
     * @param url 接口
     * @return 返回值
     */
    @GET
    Observable<String> getAttributes(@Url String url);

    /**
     * 查询快检结果
     *
     * @param params accessToken
     * @return 返回值
     */
    @POST("code")
    Observable<QualityResult> queryQualityTrace(@Body JSONObject params);

    /**
     * 扫码结果（追溯页面地址）
     *
     * @param params 参数列表
     * @return 返回值
     */
    @POST("requestScanCode")
    Observable<String> requestScanCode(@Body JSONObject params);

    /**
     * 工程服务-列表
     *
     * @param param 参数
     * @return 返回值
     */
    @POST("api/eService/eservice/app/seProjectAppList")
    Observable<SeProjectListEntity> listSeProjectApps(@Body JSONObject param);

    /**
     * 获取企业基本信息
     *
     * @param param 参数
     * @return 返回值
     */
    @POST("api/users/user/enterprise/getEntInfo")
    Observable<EntInfoEntity> getEnterpriseInfo(@Body JSONObject param);

    /**
     * 获取工程服务详情
     *
     * @param param 参数
     * @return 返回值
     */
    @POST("api/eService/eservice/app/appSeProjectInfoDetail")
    Observable<SeProjectInfoDetailEntity> getSeProjectInfoDetail(@Body JSONObject param);

    /**
     * 接受工程服务
     *
     * @param param 参数
     * @return 返回值
     */
    @POST("api/eService/eservice/app/appAccept")
    Observable<AppAcceptEntity> acceptSeProject(@Body JSONObject param);

    /**
     * 保存草稿
     *
     * @param param 参数
     * @return 返回值
     */
    @POST("api/eService/eservice/app/saveSDraft")
    Observable<Integer> saveSurveyDraft(@Body JSONObject param);

    /**
     * 提交的工程数据
     *
     * @param param 参数
     * @return 返回值
     */
    @POST("api/eService/eservice/app/submitSurveyData")
    Observable<SurveyDataEntity> submitSurveyData(@Body JSONObject param);

    /**
     * 更新工程数据
     *
     * @param param 参数
     * @return 返回值
     */
    @POST("api/eService/eservice/app/updateSurveyData")
    Observable<SurveyDataEntity> updateSurveyData(@Body JSONObject param);

    /**
     * 查询订单发票信息
     *
     * @param param 参数
     * @return 返回值
     */
    @POST("invoiceListQuery")
    Observable<List<InvoiceListQueryEntity>> queryInvoiceList(@Body JSONObject param);

    /**
     * 查询采购订单开票详情
     *
     * @param param 参数
     * @return 返回值
     */
    @POST("invoiceInfoQuery")
    Observable<InvoiceInfoQueryEntity> queryInvoiceInfo(@Body JSONObject param);

    /**
     * 申请码
     *
     * @param param 参数
     * @return 返回值
     */
    @POST("api/eService/eservice/projectDetail/applyForCode")
    Observable<PanoramaProjectDetails> applyForCode(@Body JSONObject param);

    /**
     * 删除码
     *
     * @param param 参数
     * @return 返回值
     */
    @POST("api/eService/eservice/projectDetail/deleteCode")
    Observable<PanoramaProjectDetails> deleteCode(@Body JSONObject param);

    /**
     * 发布实物产地直播
     *
     * @param body 参数
     * @return 返回值
     */
    @POST("publicCreate")
    Observable<String> submitAgreementOrder(@Body JSONObject body);

    /**
     * 我的采购列表查询
     *
     * @param body 参数
     * @return 返回值
     */
    @POST("purchaserListQuery")
    Observable<MyOrderListPageEntity> queryBuyerOrderList(@Body JSONObject body);

    /**
     * 我的销售列表查询
     *
     * @param body 参数
     * @return 返回值
     */
    @POST("supplierListQuery")
    Observable<MyOrderListPageEntity> querySellerOrderList(@Body JSONObject body);


    /**
     * 采购方预览区域人员查询--单个主体--仅显示交易人员
     *
     * @param body 参数
     * @return 返回值
     */
    @POST("purchaserOper")
    Observable<List<OperatorEntity>> queryOperators(@Body JSONObject body);

    /**
     * 我的采购订单查询
     *
     * @param params 参数
     * @return 返回值
     */
    @POST("detailFind")
    Observable<OrderDetailEntity> queryBuyerOrderDetail(@Body JSONObject params);

    /**
     * 我的销售订单查询
     *
     * @param params 参数
     * @return 返回值
     */
    @POST("detailFind")
    Observable<OrderDetailEntity> querySellerOrderDetail(@Body JSONObject params);

    /**
     * 我的采购订单发货统计查询
     *
     * @param body 参数
     * @return 返回值
     */
    @POST("deliverGoodsStatistics")
    Observable<DeliverGoodsStatisticsEntity> queryDeliverStatistics(@Body JSONObject body);

    /**
     * 我的采购订单提货物料订单列表查询
     *
     * @param body 参数
     * @return 返回值
     */
    @POST("purchaserPickupOrderGoodsList")
    Observable<DeliverGoodsStatisticsEntity> queryDeliverStatisticsAlt(@Body JSONObject body);

    /**
     * 我的采购订单发货物料列表
     *
     * @param body 参数
     * @return 返回值
     */
    @POST("deliverGoodsList")
    Observable<DeliverGoodsEntity> queryDeliverGoods(@Body JSONObject body);

    /**
     * 我的采购订单提货订单列表查询
     *
     * @param body 参数
     * @return 返回值
     */
    @POST("purchaserPickupOrderListQuery")
    Observable<DeliverGoodsEntity> queryDeliverGoodsAlt(@Body JSONObject body);

    /**
     * 采购订单收款详情
     *
     * @param params 参数
     * @return 返回值
     */
    @POST("paymentMemberId")
    Observable<ArrayList<PaymentMemberEntity>> getClearingList(@Body JSONObject params);

    /**
     * 通过产品id集合查询供货方列表,包含订单详情和确认订单
     *
     * @param params 参数
     * @return 返回值
     */
    @POST("queryChannelEntByIds")
    Observable<List<AgreementChannelEntity>> getChannelEntCustInfo(@Body JSONObject params);

    /**
     * 放弃报价
     *
     * @param params 参数
     * @return 返回值
     */
    @POST("abandon")
    Observable<String> abandonOffer(@Body JSONObject params);

    /**
     * 根据活动获取参与供应商列表
     *
     * @param body 参数
     * @return 返回值
     */
    @POST("getActivityBidSeller")
    Observable<PartakeSupplierEntity> getPartakeSuppliers(@Body JSONObject body);

    /**
     * 获取所有供应商
     *
     * @param params 参数
     * @return 返回值
     */
    @POST("getAllSeller")
    Observable<List<PartakeSupplierEntity>> getDealSupplier(@Body JSONObject params);

    /**
     * 查询历史成交记录
     *
     * @param body 参数
     * @return 返回值
     */
    @POST("getSuccessOrder")
    Observable<List<HistoryTransactionEntity>> getHistoryTransactions(@Body JSONObject body);

    /**
     * 获取渠道认证类型列表
     *
     * @param body 参数
     * @return 返回值
     */
    @POST("getChannelAuthenTypeList")
    Observable<List<InquiriesChannelEntity>> getChannels(@Body JSONObject body);

    /**
     * 获取物料订单地址列表
     *
     * @param dataBodyJSONObject 参数
     * @return 返回值
     */
    @POST("findReceiveAddressList")
    Observable<List<InquiriesAddressEntity>> findReceiveAddresses(@Body JSONObject dataBodyJSONObject);

    /**
     * 确认下单
     *
     * @param body 参数
     * @return 返回值
     */
    @POST("toConfirmOrder")
    Observable<List<InquiriesConfirmOrderEntity>> savePriceGoodsDetail(@Body JSONObject body);

    /**
     * 供应商报价
     *
     * @param params 参数
     * @return 返回值
     */
    @POST("offer")
    Observable<String> submitOffer(@Body JSONObject params);

    /**
     * 多参与方回显报价
     *
     * @param body 参数
     * @return 返回值
     */
    @POST("getEnquiryPriceGoodsDetailEcho")
    Observable<EnquiryPriceGoodsDetailEchoEntity> getPriceGoodsDetailEcho(@Body JSONObject body);

    /**
     * 协议 -- 询比价  合作协议 部门信息
     */
    @POST("departmentGetList")
    Observable<List<ComparePurchaser>> getSapEnterprises(@Body JSONObject body);

    /**
     * 协议 -- 询比价 合作协议 组织信息
     */
    @POST("organizeGetListByCompanyId")
    Observable<List<ComparePurchaser>> getPurchaseOrgs(@Body JSONObject body);

    /**
     * 协议 -- 询比价 合作协议 工厂信息
     */
    @POST("factoryGetListByOrgId")
    Observable<List<ComparePurchaser>> getFactories(@Body JSONObject body);

    /**
     * 协议 -- 询比价 合作协议 库位信息
     */
    @POST("stockPlaceGetListByFactoryId")
    Observable<List<ComparePurchaser>> getStorageAddresses(@Body JSONObject body);

    /**
     * 协议 -- 获取我的协议列表
     */
    @POST("getPersonalAppList")
    Observable<List<Object>> getServiceApps(@Body JSONObject body);

    /**
     * 确认下单 确认签署
     */
    @POST("view")
    Observable<List<AgreementConfirmOrderEntity>> confirmAgreementItem(@Body JSONObject body);

    /**
     * 获取活动参与供应商列表
     */
    @POST("getActivitySellerList")
    Observable<BidSellerEntity> getBidSellers(@Body JSONObject body);

    /**
     * 获取比价模版列表
     */
    @POST("getTemplateList")
    Observable<CompareCategoryEntity> getCompareCategoryPage(@Body JSONObject body);

    /**
     * 根据比价模版Id获取勾选的采购方列表
     */
    @POST("getTemplateDetail")
    Observable<EnquiryCompareTemplateModel> getCompareTemplate(@Body JSONObject body);

    /**
     * 添加活动
     */
    @POST("addActivity")
    Observable<String> addEnquiryCompare(@Body JSONObject body);

    /**
     * 税率
     */
    @POST("getTaxRate")
    Observable<List<SelectItemModel>> getPaymentMethods(@Body JSONObject body);

    /**
     * 回显需求商品详情
     */
    @POST("getEnquiryDemandGoodsDetailEcho")
    Observable<String> getPriceDetail(@Body JSONObject body);

    /**
     * 回显活动详情并获取层级关系
     */
    @POST("getActivity5004")
    Observable<InquiriesActivityEntity> getInquiryActivity(@Body JSONObject body);

    /**
     * 获取询比价列表
     */
    @POST("list7405")
    Observable<List<AskAndCompareEntity>> getInquiryList(@Body JSONObject body);

    /**
     * 获取我发起的的询比价列表
     */
    @POST("myList")
    Observable<List<AskAndCompareEntity>> getStateTwoInquiryList(@Body JSONObject body);

    /**
     * 询比价 我发起的 详情获取采购方
     */
    @POST("getEnquiryPriceGoodsDetailPage")
    Observable<EnquiryPriceGoodsDetailPageEntity> getPriceGoodsDetailPage(@Body JSONObject body);

    /**
     * 查询当前活动报价情况
     */
    @POST("getActivityDetail")
    Observable<BuyerQuoteDetails> getBuyerQuoteDetails(@Body JSONObject body);

    /**
     * 查询历史成交记录
     */
    @POST("getSuccessOrder")
    Observable<BuyerHistoryDealPageEntity> getHistoryDealPage(@Body JSONObject body);

    /**
     * 需求采购
     */
    @POST("getEnquiryDemandGoodsDetailPage")
    Observable<EnquiryGoodsListEntity> getEnquiryGoodsList(@Body JSONObject body);

    /**
     * 查询当前询比价活动
     */
    @POST("getActivity")
    Observable<BuyerEnquiryEntity.BuyerEnquiry> getEnquiry(@Body JSONObject body);

    /**
     * 关闭活动
     */
    @POST("closeActivity")
    Observable<String> cancelEnquiry(@Body JSONObject body);

    /**
     * 查询当前询比价活动列表
     */
    @POST("list6194")
    Observable<BuyerEnquiryEntity> getBuyerEnquiryList(@Body JSONObject body);

    /**
     * 根据物料id查询所有属性名
     */
    @POST("getGoodsAttrStr")
    Observable<GetGoodsAttrsStrEntity> getGoodsAttrsStr(@Body JSONObject body);

    /**
     * 获取用户当期授权列表
     */
    @POST("getChannelAuthenTypeList")
    Observable<List<ChannelEntity>> getChannelList(@Body JSONObject body);

    /**
     * 上传文件
     */
    @POST("upload5273")
    Observable<UploadResultEntity> uploadFile(@Body RequestBody file);

    /**
     * 提交询比价活动
     */
    @POST("activitiesCreate")
    Observable<String> confirmOrders(@Body JSONArray activities);

    /**
     * 报价详情（按询价id与供应商id）
     */
    @POST("getQuoteDetail")
    Observable<QuoteDetail> getQuoteDetail(@Body JSONObject body);

    /**
     * 报价置顶
     */
    @POST("setQuoteTop")
    Observable<String> setQuoteTop(@Body JSONObject body);

    /**
     * 未声明请求方式的接口，返回原始类型
     */
    Observable requestRaw(JSONObject params);

    /**
     * 未声明请求方式的接口，返回原始类型
     */
    Observable requestRawAlt(JSONObject params);

    /**
     * 获取发票台账数据
     */
    @POST("orderPayBillListQuery")
    Observable<List<OrderPayBillListQueryEntity>> queryClearingList(@Body JSONObject body);

    /**
     * 以流的方式下载文件
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadStream(@Url String url);

    /**
     * 获取资质资料
     */
    @POST("getGcAuthList")
    Observable<List<GcAuthEntity>> getGcAuthList(@Body JSONObject body);

    /**
     * 采购需求商品列表
     */
    @POST("api/purchase/v110/quickpurchase/mix/buyer/getQuickPurchaseMaterialListNoPage")
    Observable<ArrayList<QuickPurchaseMaterialResponseEntity>> queryQuickPurchaseMaterialList(@Body JSONObject body);

    /**
     * 继续下单
     */
    @POST("api/purchase/v110/quickpurchase/mix/buyer/continueToOrder")
    Observable<List<QuickPurchaseQuoteMaterial>> continueBuyerOrder(@Body JSONObject body);

    /**
     * 获取报价供应商列表
     */
    @POST("api/purchase/v110/quickpurchase/mix/buyer/getSellersByQuickPurchaseActivityId")
    Observable<List<PartakeSuppliersEntity>> getActivityBidSellerList(@Body JSONObject body);

    /**
     * 回显采购方填写信息
     */
    @POST("api/purchase/v110/quickpurchase/mix/buyer/getProjectDetail")
    Observable<QuickPurchaseProjectResponseEntity> queryQuickPurchaseProject(@Body JSONObject body);

    /**
     * 采购需求列表
     */
    @POST("api/purchase/v110/quickpurchase/mix/buyer/getProjectList")
    Observable<QuickPurchaseListResponseEntity> getQuickPurchaseList(@Body JSONObject body);

    /**
     * 是否记住供应商选择协议：查询协议内容以及协议状态
     */
    @POST("api/purchase/v110/quickpurchase/mix/buyer/queryRememberAgreement")
    Observable<String> searchAgreement(@Body JSONObject body);

    /**
     * 是否记住供应商选择协议
     */
    @POST("api/purchase/v110/quickpurchase/mix/buyer/rememberAgreement")
    Observable<String> rememberAgreement(@Body JSONObject body);

    /**
     * 获取受邀供应商列表
     */
    @POST("api/purchase/v110/quickpurchase/mix/buyer/findInvitedSupplierList")
    Observable<ArrayList<InvitedSupplierEntity>> findInvitedSuppliers(@Body JSONObject body);

    /**
     * 供应商报价-获取采购需求列表
     */
    @POST("api/purchase/v110/quickpurchase/mix/seller/getProjectList")
    Observable<List<PurchaseProjectEntity>> getProjectList(@Body JSONObject body);

    /**
     * 查询供应商是否点击协议
     */
    @POST("api/purchase/v110/quickpurchase/mix/seller/queryRememberAgreement")
    Observable<String> queryRememberSellerAgreement(@Body JSONObject body);

    /**
     * 点击协议
     */
    @POST("api/purchase/v110/quickpurchase/mix/seller/rememberAgreement")
    Observable<String> rememberSellerAgreement(@Body JSONObject body);

    /**
     * 查询白名单供应商列表
     */
    @POST("api/users/user/whitelist/findSupplierList")
    Observable<ArrayList<WhiteSupplierEntity>> findWhitelistSuppliers(@Body JSONObject body);

    /**
     * 发布采购需求活动
     */
    @POST("api/purchase/v110/quickpurchase/mix/buyer/publishQuickPurchaseActivity")
    Observable<String> publishQuickPurchaseActivity(@Body JSONObject body);

    /**
     * 重新发布采购需求活动
     */
    @POST("api/purchase/v110/quickpurchase/mix/buyer/republishQuickPurchaseActivity")
    Observable<String> updateQuickPurchaseActivity(@Body JSONObject body);

    /**
     * 供应商放弃报价
     */
    @POST("api/purchase/v110/quickpurchase/mix/seller/giveUpQuotation")
    Observable<String> giveUpQuote(@Body JSONObject body);

    /**
     * 供应商回显报价数据
     */
    @POST("api/purchase/v110/quickpurchase/mix/seller/echoQuickPurchaseQuoteInfoForApp")
    Observable<ProjectDetailEntity> echoQuoteInfoForApp(@Body JSONObject body);

    /**
     * 供应商订单详情
     */
    @POST("api/purchase/v110/quickpurchase/mix/seller/ordersList")
    Observable<List<OrderInfoEntity>> getOrderInfoList(@Body JSONObject body);

    /**
     * 供应商报价提交
     */
    @POST("api/purchase/v110/quickpurchase/mix/seller/submissionQuotation")
    Observable<String> submitQuickPurchaseQuote(@Body JSONObject body);

    /**
     * 回显报价信息
     */
    @POST("api/purchase/v110/quickpurchase/mix/seller/echoQuickPurchaseQuoteInfo")
    Observable<BackQuotationEntity> getQuickPurchaseQuote(@Body JSONObject body);

    /**
     * 更新供应商报价
     */
    @POST("api/purchase/v110/quickpurchase/mix/seller/updateQuotation")
    Observable<String> updateQuickPurchaseQuote(@Body JSONObject body);

    /**
     * 获取该次采购中参与报价的供应商
     */
    @POST("api/purchase/v110/quickpurchase/mix/buyer/getSellersByQuickPurchaseActivityId")
    Observable<ArrayList<QuotedSupplierEntity>> findQuotedSupplierList(@Body JSONObject body);

    /**
     * 确认下单
     */
    @POST("api/purchase/v110/quickpurchase/mix/buyer/toConfirmOrder")
    Observable<String> toConfirmBuyerOrder(@Body JSONObject body);

    /**
     * 获取报价详情
     */
    @POST("api/purchase/v110/quickpurchase/mix/buyer/findQuoteDetail")
    Observable<QuoteDetailEntity> findQuoteDetail(@Body JSONObject body);

    /**
     * 生成订单
     */
    @POST("api/purchase/v110/quickpurchase/mix/buyer/createOrders")
    Observable<String> createBuyerOrders(@Body JSONObject body);

    /**
     * 获取订单详情
     */
    @POST("api/purchase/v110/quickpurchase/mix/buyer/ordersList")
    Observable<ArrayList<QuichPurchassOrderEntity>> queryQuickPurchaseOrderList(@Body JSONObject body);

    /**
     * 关闭采购物料
     */
    @POST("api/purchase/v110/quickpurchase/mix/buyer/closeMaterial")
    Observable<String> closeQuickPurchaseMaterial(@Body JSONObject body);

}
