package cn.lanvelin.vientiane.network;

import b.a.ab;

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
import cn.lanvelin.vientiane.modular.idle.entity.IdleEntity;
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
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.BuyerQuickPurchaseOrder;
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.CreateMaterialResponseEntity;
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.DicUnitEntity;
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.InvitedSupplierEntity;
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.AttrPage;
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.MaterialPublicAttrEntity;
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.MaterialResponseEntity;
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuickPurchaseListResponseEntity;
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuickPurchaseMaterialResponseEntity;
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuickPurchaseProject;
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuickPurchaseQuoteMaterial;
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuoteDetail2;
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuotedSupplierEntity;
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.WhiteSupplierEntity;
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.BackQuotationEntity;
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.GcAuthEntity;
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.OrderInfoEntity;
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.PartakeSuppliersEntity;
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.ProjectDetailEntity;
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.PurchaseProjectEntity;
import cn.lanvelin.vientiane.modular.service.entity.AcceptResult;
import cn.lanvelin.vientiane.modular.service.entity.EntInfoEntity;
import cn.lanvelin.vientiane.modular.service.entity.PanoramaProjectDetails;
import cn.lanvelin.vientiane.modular.service.entity.SeProjectInfo;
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
    ab<String> requestToken(@Body JSONObject params);

    /**
     * 发送短信
     *
     * @param params 参数列表
     * @return 返回值
     */
    @POST("sendSms")
    ab<String> sendSms(@Body JSONObject params);

    /**
     * 登录
     *
     * @param params 参数列表
     * @return 返回值
     */
    @POST("login")
    ab<String> login(@Body JSONObject params);

    /**
     * 获取采购活动详情
     *
     * @param params 参数列表
     * @return 返回值
     */
    @POST("info7500")
    ab<BuyerActivitiesEntity> getBuyerActivityInfo(@Body JSONObject params);

    /**
     * 获取带状态的采购活动列表
     *
     * @param params 参数列表
     * @return 返回值
     */
    @POST("listWithStatus")
    ab<List<BuyerActivitiesEntity>> listBuyerActivitiesWithStatus(@Body JSONObject params);

    /**
     * 注册
     *
     * @param params 参数列表
     * @return 返回值
     */
    @POST("register4085")
    ab<String> registerAccount(@Body JSONObject params);

    /**
     * 根据手机号找回密码
     *
     * @param params 参数列表
     * @return 返回值
     */
    @POST("findPasswordForPhone")
    ab<String> findPasswordByPhone(@Body JSONObject params);

    /**
     * 根据旧密码修改密码
     *
     * @param params 参数列表
     * @return 返回值
     */
    @POST("changePassword")
    ab<String> changePassword(@Body JSONObject params);

    /**
     * 获取用户详细信息
     *
     * @param param accessToken
     * @return 返回值
     */
    @POST("getDetail3779")
    ab<UserEntity> getUserDetail(@Body JSONObject param);

    /**
     * 获取我的身份信息
     *
     * @param param accessToken
     * @return 返回值
     */
    @POST("getJoinEntList")
    ab<MyIdentityEntity> getJoinEnterprises(@Body JSONObject param);

    /**
     * 获取未读信息更新条数
     *
     * @param param accessToken
     * @return 返回值
     */
    @POST("getCompanyNonReadCount")
    ab<String> getUnreadCompanyCount(@Body JSONObject param);

    /**
     * 获取消息类型列表
     *
     * @param param accessToken
     * @return 返回值
     */
    @POST("getMessageTypes")
    ab<List<MessageTypeEntity>> getMessageTypes(@Body JSONObject param);

    /**
     * 获取消息
     *
     * @param param 参数
     * @return 返回值
     */
    @POST("list7246")
    ab<List<MessageEntity>> listMessages(@Body JSONObject param);

    /**
     * 建筑企业资质加密编号
     *
     * @param param 参数
     * @return 返回值
     */
    @POST("baseInfo")
    ab<String> getBaseInfo(@Body JSONObject param);

    /**
     * 员工管理-员工列表
     *
     * @param params accessToken
     * @return 返回值
     */
    @POST("getEntEmployeeList")
    ab<List<EmployeeList>> listEntEmployees(@Body JSONObject params);

    /**
     * 员工管理 获取企业员工列表
     *
     * @param param accessToken
     * @return 返回值
     */
    @POST("getEntEmployeeList")
    ab<EntEmployee> getEntEmployee(@Body JSONObject param);

    /**
     * app端产品快速列表查询
     */
    @POST("api/common/materialInfo/platform/quickListApp")
    ab<MaterialResponseEntity> listQuickMaterialsApp(@Body JSONObject body);

    /**
     * 根据品类ID查询产品属性
     */
    @POST("api/common/materialInfo/platform/findCategoryAttrByCategoryId")
    ab<ArrayList<MaterialPublicAttrEntity>> findCategoryAttrs(@Body JSONObject body);

    /**
     * app端产品创建
     */
    @POST("api/common/materialInfo/platform/createQuick")
    ab<ArrayList<CreateMaterialResponseEntity>> createQuickMaterials(@Body JSONArray body);

    /**
     * app端属性查询
     */
    @POST("api/common/dictAttr/listPage")
    ab<AttrPage> listDictAttrPage(@Body JSONObject body);

    /**
     * app端单位查询
     */
    @POST("api/common/dictUnit/list")
    ab<ArrayList<DicUnitEntity>> listDictUnits(@Body JSONObject body);

    /**
     * 查询末级品类
     */
    @POST("api/common/dictCategory/getCategoryLastLikeCategoryCode")
    ab<BuyerPurchaseLastCategoryEntity> getLastCategoryByCode(@Body JSONObject body);

    /**
     * 团队管理 获取企业员工待审核列表
     *
     * @param param accessToken
     * @return 返回值
     */
    @POST("getEntEmployeeApplyList")
    ab<List<EmployeeWaitAudited>> listEmployeeApplications(@Body JSONObject param);

    /**
     * 同意加入企业、不同意加入企业
     *
     * @param param accessToken
     * @return 返回值
     */
    @POST("examineJoinEnt")
    ab<String> examineJoinEnterprise(@Body JSONObject param);

    /**
     * 获取角色列表
     *
     * @param params accessToken
     * @return 返回值
     */
    @POST("getEntRoleList")
    ab<List<RoleInfoEntity>> listEntRoles(@Body JSONObject params);

    /**
     * 获取用户所有角色信息列表
     *
     * @param params accessToken
     * @return 返回值
     */
    @POST("queryUserAllAuthRoleList")
    ab<String> queryAllAuthRoles(@Body JSONObject params);

    /**
     * 给用户分配角色
     *
     * @param param accessToken
     * @return 返回值
     */
    @POST("createAcctRoleRela")
    ab<String> createAccountRoleRelation(@Body JSONObject param);

    /**
     * 根据品类ID查询产品列表
     *
     * @param param accessToken
     * @return 返回值
     */
    @POST("getMaterialsByCategoryId")
    ab<List<AgreementShop>> getAgreementShops(@Body JSONObject param);

    /**
     * 查询品类树
     *
     * @param param accessToken
     * @return 返回值
     */
    @POST("queryTree937")
    ab<List<CategoryEntity>> queryCategoryTree(@Body JSONObject param);

    /**
     * 根据产品ID查询供货商产品
     *
     * @param param accessToken
     * @return 返回值
     */
    @POST("getSellerMaterialsByMaterialId")
    ab<ProtocolMallEntity> getSellerMaterials(@Body JSONObject param);


    /**
     * e采 移除企业员工
     *
     * @param params accessToken
     * @return 返回值
     */
    @POST("removeEntEmployee")
    ab<String> removeEntEmployee(@Body JSONObject params);

    /**
     * e采 企业主账号转让
     *
     * @param params accessToken
     * @return 返回值
     */
    @POST("attornAdmin")
    ab<String> transferAdmin(@Body JSONObject params);

    /**
     * e采 获取用户对应品类列表
     *
     * @param params accessToken
     * @return 返回值
     */
    @POST("getCategorysForBuyer")
    ab<String> getBuyerCategories(@Body JSONObject params);

    /**
     * 获取供应商竞价列表
     *
     * @param param accessToken
     * @return 返回值
     */
    @POST("list6517")
    ab<List<SupplierAuction>> listSupplierAuctions(@Body JSONObject param);

    /**
     * 获取供应商竞价详情
     *
     * @param params accessToken
     * @return 返回值
     */
    @POST("info")
    ab<SupplierAuctionDetail> getSupplierAuctionInfo(@Body JSONObject params);

    /**
     * 向指定地址发送POST请求
     *
     * @param url 接口
     * @return 返回值
     */
    @POST
    ab<String> postByUrl(@Url String url);

    /**
     * 根据条件搜索商品
     *
     * @param params accessToken
     * @return 返回值
     */
    @POST("api/goods/es/goods/queryEsGoodsList")
    ab<SearchGoodsEntity> queryEsGoods(@Body JSONObject params);

    /**
     * 首页 易售 全部单页查询（权限）
     */
    @POST("api/content/idle/queryIdles")
    ab<List<IdleEntity>> queryIdles(@Body JSONObject body);

    /**
     * 获取地区列表
     */
    @POST("api/common/base/dictArea/dictAreaList")
    ab<List<AddressEntity>> listDictAreas(@Body JSONObject body);

    /**
     * 获取下级地区列表
     *
     * @param params 参数
     * @return 返回值
     */
    @POST("dictAreaChild")
    ab<List<RegionEntity>> listChildAreas(@Body JSONObject params);

    /**
     * 首页 易售权限，发布二手商品
     *
     * @param params accessToken
     * @return 返回值
     */
    @POST("api/content/idle/publishIdle")
    ab<String> publishIdle(@Body JSONObject params);

    /**
     * 向指定地址发送GET请求
     *
     * @param url 接口
     * @return 返回值
     */
    @GET
    ab<String> getByUrl(@Url String url);

    /**
     * 查询快检结果
     *
     * @param params accessToken
     * @return 返回值
     */
    @POST("code")
    ab<QualityResult> queryQualityResult(@Body JSONObject params);

    /**
     * 工程服务-列表
     *
     * @param param 参数
     * @return 返回值
     */
    @POST("api/eService/eservice/app/seProjectAppList")
    ab<SeProjectListEntity> listSeProjectApps(@Body JSONObject param);

    /**
     * 获取企业基本信息
     *
     * @param param 参数
     * @return 返回值
     */
    @POST("api/users/user/enterprise/getEntInfo")
    ab<EntInfoEntity> getEnterpriseInfo(@Body JSONObject param);

    /**
     * 获取工程服务详情
     *
     * @param param 参数
     * @return 返回值
     */
    @POST("api/eService/eservice/app/appSeProjectInfoDetail")
    ab<SeProjectInfo> getSeProjectInfoDetail(@Body JSONObject param);

    /**
     * 接受工程服务
     *
     * @param param 参数
     * @return 返回值
     */
    @POST("api/eService/eservice/app/appAccept")
    ab<AcceptResult> acceptSeProject(@Body JSONObject param);

    /**
     * 保存草稿
     *
     * @param param 参数
     * @return 返回值
     */
    @POST("api/eService/eservice/app/saveSDraft")
    ab<Integer> saveSurveyDraft(@Body JSONObject param);

    /**
     * 提交的工程数据
     *
     * @param param 参数
     * @return 返回值
     */
    @POST("api/eService/eservice/app/submitSurveyData")
    ab<SurveyDataEntity> submitSurveyData(@Body JSONObject param);

    /**
     * 更新工程数据
     *
     * @param param 参数
     * @return 返回值
     */
    @POST("api/eService/eservice/app/updateSurveyData")
    ab<SurveyDataEntity> updateSurveyData(@Body JSONObject param);

    /**
     * 查询订单发票信息
     *
     * @param param 参数
     * @return 返回值
     */
    @POST("invoiceListQuery")
    ab<List<InvoiceListQueryEntity>> queryInvoiceList(@Body JSONObject param);

    /**
     * 查询采购订单开票详情
     *
     * @param param 参数
     * @return 返回值
     */
    @POST("invoiceInfoQuery")
    ab<InvoiceInfoQueryEntity> getInvoiceInfo(@Body JSONObject param);

    /**
     * 申请码
     *
     * @param param 参数
     * @return 返回值
     */
    @POST("api/eService/eservice/projectDetail/applyForCode")
    ab<PanoramaProjectDetails> applyForCode(@Body JSONObject param);

    /**
     * 删除码
     *
     * @param param 参数
     * @return 返回值
     */
    @POST("api/eService/eservice/projectDetail/deleteCode")
    ab<PanoramaProjectDetails> deleteCode(@Body JSONObject param);

    /**
     * 发布实物产地直播
     *
     * @param body 参数
     * @return 返回值
     */
    @POST("publicCreate")
    ab<String> createPublic(@Body JSONObject body);

    /**
     * 我的采购列表查询
     *
     * @param body 参数
     * @return 返回值
     */
    @POST("purchaserListQuery")
    ab<MyOrderListPageEntity> queryPurchaserOrders(@Body JSONObject body);

    /**
     * 我的销售列表查询
     *
     * @param body 参数
     * @return 返回值
     */
    @POST("supplierListQuery")
    ab<MyOrderListPageEntity> querySupplierOrders(@Body JSONObject body);


    /**
     * 采购方预览区域人员查询--单个主体--仅显示交易人员
     *
     * @param body 参数
     * @return 返回值
     */
    @POST("purchaserOper")
    ab<List<OperatorEntity>> getPurchaserOperators(@Body JSONObject body);

    /**
     * 我的采购订单查询
     *
     * @param params 参数
     * @return 返回值
     */
    @POST("detailFind")
    ab<OrderDetailEntity> getOrderDetail(@Body JSONObject params);

    /**
     * 我的销售订单查询
     *
     * @param params 参数
     * @return 返回值
     */
    @POST("detailFind")
    ab<OrderDetailEntity> getOrderDetailAlt(@Body JSONObject params);

    /**
     * 我的采购订单发货统计查询
     *
     * @param body 参数
     * @return 返回值
     */
    @POST("deliverGoodsStatistics")
    ab<DeliverGoodsStatisticsEntity> getDeliverGoodsStatistics(@Body JSONObject body);

    /**
     * 我的采购订单提货物料订单列表查询
     *
     * @param body 参数
     * @return 返回值
     */
    @POST("purchaserPickupOrderGoodsList")
    ab<DeliverGoodsStatisticsEntity> getPickupGoodsList(@Body JSONObject body);

    /**
     * 我的采购订单发货物料列表
     *
     * @param body 参数
     * @return 返回值
     */
    @POST("deliverGoodsList")
    ab<DeliverGoodsEntity> getDeliverGoodsList(@Body JSONObject body);

    /**
     * 我的采购订单提货订单列表查询
     *
     * @param body 参数
     * @return 返回值
     */
    @POST("purchaserPickupOrderListQuery")
    ab<DeliverGoodsEntity> queryPickupOrders(@Body JSONObject body);

    /**
     * 采购订单收款详情
     *
     * @param params 参数
     * @return 返回值
     */
    @POST("paymentMemberId")
    ab<ArrayList<PaymentMemberEntity>> getPaymentMemberIds(@Body JSONObject params);

    /**
     * 通过产品id集合查询供货方列表,包含订单详情和确认订单
     *
     * @param params 参数
     * @return 返回值
     */
    @POST("queryChannelEntByIds")
    ab<List<AgreementChannelEntity>> queryChannelsByIds(@Body JSONObject params);

    /**
     * 放弃报价
     *
     * @param params 参数
     * @return 返回值
     */
    @POST("abandon")
    ab<String> abandonActivity(@Body JSONObject params);

    /**
     * 根据活动获取参与供应商列表
     *
     * @param body 参数
     * @return 返回值
     */
    @POST("getActivityBidSeller")
    ab<PartakeSupplierEntity> getActivityBidSeller(@Body JSONObject body);

    /**
     * 获取所有供应商
     *
     * @param params 参数
     * @return 返回值
     */
    @POST("getAllSeller")
    ab<List<PartakeSupplierEntity>> getAllSellers(@Body JSONObject params);

    /**
     * 查询历史成交记录
     *
     * @param body 参数
     * @return 返回值
     */
    @POST("getSuccessOrder")
    ab<List<HistoryTransactionEntity>> getSupplierDealHistory(@Body JSONObject body);

    /**
     * 获取渠道认证类型列表
     *
     * @param body 参数
     * @return 返回值
     */
    @POST("getChannelAuthenTypeList")
    ab<List<InquiriesChannelEntity>> getSupplierChannelAuthTypes(@Body JSONObject body);

    /**
     * 获取物料订单地址列表
     *
     * @param dataBodyJSONObject 参数
     * @return 返回值
     */
    @POST("findReceiveAddressList")
    ab<List<InquiriesAddressEntity>> findReceiveAddresses(@Body JSONObject dataBodyJSONObject);

    /**
     * 确认下单
     *
     * @param body 参数
     * @return 返回值
     */
    @POST("toConfirmOrder")
    ab<List<InquiriesConfirmOrderEntity>> getConfirmOrderList(@Body JSONObject body);

    /**
     * 供应商报价
     *
     * @param params 参数
     * @return 返回值
     */
    @POST("offer")
    ab<String> submitOffer(@Body JSONObject params);

    /**
     * 多参与方回显报价
     *
     * @param body 参数
     * @return 返回值
     */
    @POST("getEnquiryPriceGoodsDetailEcho")
    ab<EnquiryPriceGoodsDetailEchoEntity> getEnquiryPriceDetailEcho(@Body JSONObject body);

    /**
     * 协议 -- 询比价  合作协议 部门信息
     */
    @POST("departmentGetList")
    ab<List<ComparePurchaser>> getDepartmentList(@Body JSONObject body);

    /**
     * 协议 -- 询比价 合作协议 组织信息
     */
    @POST("organizeGetListByCompanyId")
    ab<List<ComparePurchaser>> getOrganizeList(@Body JSONObject body);

    /**
     * 协议 -- 询比价 合作协议 工厂信息
     */
    @POST("factoryGetListByOrgId")
    ab<List<ComparePurchaser>> getFactoryList(@Body JSONObject body);

    /**
     * 协议 -- 询比价 合作协议 库位信息
     */
    @POST("stockPlaceGetListByFactoryId")
    ab<List<ComparePurchaser>> getStockPlaceList(@Body JSONObject body);

    /**
     * 协议 -- 获取我的协议列表
     */
    @POST("getPersonalAppList")
    ab<List<Object>> getPersonalAppList(@Body JSONObject body);

    /**
     * 确认下单 确认签署
     */
    @POST("view")
    ab<List<AgreementConfirmOrderEntity>> getAgreementView(@Body JSONObject body);

    /**
     * 获取活动参与供应商列表
     */
    @POST("getActivitySellerList")
    ab<BidSellerEntity> getActivitySellerList(@Body JSONObject body);

    /**
     * 获取比价模版列表
     */
    @POST("getTemplateList")
    ab<CompareCategoryEntity> getCompareTemplateList(@Body JSONObject body);

    /**
     * 根据比价模版Id获取勾选的采购方列表
     */
    @POST("getTemplateDetail")
    ab<EnquiryCompareTemplateModel> getCompareTemplateDetail(@Body JSONObject body);

    /**
     * 添加活动
     */
    @POST("addActivity")
    ab<String> addActivity(@Body JSONObject body);

    /**
     * 税率
     */
    @POST("getTaxRate")
    ab<List<SelectItemModel>> getTaxRates(@Body JSONObject body);

    /**
     * 回显需求商品详情
     */
    @POST("getEnquiryDemandGoodsDetailEcho")
    ab<String> getEnquiryGoodsDetailEcho(@Body JSONObject body);

    /**
     * 回显活动详情并获取层级关系
     */
    @POST("getActivity5004")
    ab<InquiriesActivityEntity> getSupplierActivity(@Body JSONObject body);

    /**
     * 获取询比价列表
     */
    @POST("list7405")
    ab<List<AskAndCompareEntity>> listAskAndCompare(@Body JSONObject body);

    /**
     * 获取我发起的的询比价列表
     */
    @POST("myList")
    ab<List<AskAndCompareEntity>> listMyAskAndCompare(@Body JSONObject body);

    /**
     * 询比价 我发起的 详情获取采购方
     */
    @POST("getEnquiryPriceGoodsDetailPage")
    ab<EnquiryPriceGoodsDetailPageEntity> getEnquiryPriceDetailPage(@Body JSONObject body);

    /**
     * 查询当前活动报价情况
     */
    @POST("getActivityDetail")
    ab<BuyerQuoteDetails> getBuyerQuoteDetail(@Body JSONObject body);

    /**
     * 查询历史成交记录
     */
    @POST("getSuccessOrder")
    ab<BuyerHistoryDealPageEntity> getBuyerDealHistory(@Body JSONObject body);

    /**
     * 需求采购
     */
    @POST("getEnquiryDemandGoodsDetailPage")
    ab<EnquiryGoodsListEntity> getEnquiryGoodsDetailPage(@Body JSONObject body);

    /**
     * 查询当前询比价活动
     */
    @POST("getActivity")
    ab<BuyerEnquiryEntity.BuyerEnquiry> getBuyerActivity(@Body JSONObject body);

    /**
     * 关闭活动
     */
    @POST("closeActivity")
    ab<String> closeActivity(@Body JSONObject body);

    /**
     * 查询当前询比价活动列表
     */
    @POST("list6194")
    ab<BuyerEnquiryEntity> listBuyerEnquiries(@Body JSONObject body);

    /**
     * 根据物料id查询所有属性名
     */
    @POST("getGoodsAttrStr")
    ab<GetGoodsAttrsStrEntity> getGoodsAttrString(@Body JSONObject body);

    /**
     * 获取用户当期授权列表
     */
    @POST("getChannelAuthenTypeList")
    ab<List<ChannelEntity>> getBuyerChannelAuthTypes(@Body JSONObject body);

    /**
     * 上传文件
     */
    @POST("upload5273")
    ab<UploadResultEntity> uploadFile(@Body RequestBody file);

    /**
     * 提交询比价活动
     */
    @POST("activitiesCreate")
    ab<String> createActivities(@Body JSONArray activities);

    /**
     * 未声明请求方式的接口，返回原始类型
     */
    ab requestRaw(JSONObject params);

    /**
     * 未声明请求方式的接口，返回原始类型
     */
    ab requestRawAlt(JSONObject params);

    /**
     * 获取发票台账数据
     */
    @POST("orderPayBillListQuery")
    ab<List<OrderPayBillListQueryEntity>> queryOrderPayBills(@Body JSONObject body);

    /**
     * 以流的方式下载文件
     */
    @Streaming
    @GET
    ab<ResponseBody> downloadStream(@Url String url);

    /**
     * 获取资质资料
     */
    @POST("getGcAuthList")
    ab<List<GcAuthEntity>> getGcAuthList(@Body JSONObject body);

    /**
     * 采购需求商品列表
     */
    @POST("api/purchase/v110/quickpurchase/mix/buyer/getQuickPurchaseMaterialListNoPage")
    ab<ArrayList<QuickPurchaseMaterialResponseEntity>> listBuyerQuickMaterials(@Body JSONObject body);

    /**
     * 继续下单
     */
    @POST("api/purchase/v110/quickpurchase/mix/buyer/continueToOrder")
    ab<List<QuickPurchaseQuoteMaterial>> continueBuyerOrder(@Body JSONObject body);

    /**
     * 获取报价供应商列表
     */
    @POST("api/purchase/v110/quickpurchase/mix/buyer/getSellersByQuickPurchaseActivityId")
    ab<List<PartakeSuppliersEntity>> listBuyerQuickSellerItems(@Body JSONObject body);

    /**
     * 回显采购方填写信息
     */
    @POST("api/purchase/v110/quickpurchase/mix/buyer/getProjectDetail")
    ab<QuickPurchaseProject> getBuyerProjectDetail(@Body JSONObject body);

    /**
     * 采购需求列表
     */
    @POST("api/purchase/v110/quickpurchase/mix/buyer/getProjectList")
    ab<QuickPurchaseListResponseEntity> listBuyerProjects(@Body JSONObject body);

    /**
     * 是否记住供应商选择协议：查询协议内容以及协议状态
     */
    @POST("api/purchase/v110/quickpurchase/mix/buyer/queryRememberAgreement")
    ab<String> queryRememberBuyerAgreement(@Body JSONObject body);

    /**
     * 是否记住供应商选择协议
     */
    @POST("api/purchase/v110/quickpurchase/mix/buyer/rememberAgreement")
    ab<String> rememberBuyerAgreement(@Body JSONObject body);

    /**
     * 获取受邀供应商列表
     */
    @POST("api/purchase/v110/quickpurchase/mix/buyer/findInvitedSupplierList")
    ab<ArrayList<InvitedSupplierEntity>> findInvitedSuppliers(@Body JSONObject body);

    /**
     * 供应商报价-获取采购需求列表
     */
    @POST("api/purchase/v110/quickpurchase/mix/seller/getProjectList")
    ab<List<PurchaseProjectEntity>> listSellerProjects(@Body JSONObject body);

    /**
     * 查询供应商是否点击协议
     */
    @POST("api/purchase/v110/quickpurchase/mix/seller/queryRememberAgreement")
    ab<String> queryRememberSellerAgreement(@Body JSONObject body);

    /**
     * 点击协议
     */
    @POST("api/purchase/v110/quickpurchase/mix/seller/rememberAgreement")
    ab<String> rememberSellerAgreement(@Body JSONObject body);

    /**
     * 查询白名单供应商列表
     */
    @POST("api/users/user/whitelist/findSupplierList")
    ab<ArrayList<WhiteSupplierEntity>> findWhitelistSuppliers(@Body JSONObject body);

    /**
     * 发布采购需求活动
     */
    @POST("api/purchase/v110/quickpurchase/mix/buyer/publishQuickPurchaseActivity")
    ab<String> publishQuickPurchase(@Body JSONObject body);

    /**
     * 重新发布采购需求活动
     */
    @POST("api/purchase/v110/quickpurchase/mix/buyer/republishQuickPurchaseActivity")
    ab<String> republishQuickPurchase(@Body JSONObject body);

    /**
     * 供应商放弃报价
     */
    @POST("api/purchase/v110/quickpurchase/mix/seller/giveUpQuotation")
    ab<String> giveUpSellerQuotation(@Body JSONObject body);

    /**
     * 供应商回显报价数据
     */
    @POST("api/purchase/v110/quickpurchase/mix/seller/echoQuickPurchaseQuoteInfoForApp")
    ab<ProjectDetailEntity> echoQuoteInfoForApp(@Body JSONObject body);

    /**
     * 供应商订单详情
     */
    @POST("api/purchase/v110/quickpurchase/mix/seller/ordersList")
    ab<List<OrderInfoEntity>> listSellerOrders(@Body JSONObject body);

    /**
     * 供应商报价提交
     */
    @POST("api/purchase/v110/quickpurchase/mix/seller/submissionQuotation")
    ab<String> submitSellerQuotation(@Body JSONObject body);

    /**
     * 回显报价信息
     */
    @POST("api/purchase/v110/quickpurchase/mix/seller/echoQuickPurchaseQuoteInfo")
    ab<BackQuotationEntity> echoSellerQuoteInfo(@Body JSONObject body);

    /**
     * 更新供应商报价
     */
    @POST("api/purchase/v110/quickpurchase/mix/seller/updateQuotation")
    ab<String> updateSellerQuotation(@Body JSONObject body);

    /**
     * 获取该次采购中参与报价的供应商
     */
    @POST("api/purchase/v110/quickpurchase/mix/buyer/getSellersByQuickPurchaseActivityId")
    ab<ArrayList<QuotedSupplierEntity>> listBuyerQuickSellers(@Body JSONObject body);

    /**
     * 确认下单
     */
    @POST("api/purchase/v110/quickpurchase/mix/buyer/toConfirmOrder")
    ab<String> toConfirmBuyerOrder(@Body JSONObject body);

    /**
     * 获取报价详情
     */
    @POST("api/purchase/v110/quickpurchase/mix/buyer/findQuoteDetail")
    ab<QuoteDetail2> findBuyerQuoteDetail(@Body JSONObject body);

    /**
     * 生成订单
     */
    @POST("api/purchase/v110/quickpurchase/mix/buyer/createOrders")
    ab<String> createBuyerOrders(@Body JSONObject body);

    /**
     * 获取订单详情
     */
    @POST("api/purchase/v110/quickpurchase/mix/buyer/ordersList")
    ab<ArrayList<BuyerQuickPurchaseOrder>> listBuyerOrders(@Body JSONObject body);

    /**
     * 关闭采购物料
     */
    @POST("api/purchase/v110/quickpurchase/mix/buyer/closeMaterial")
    ab<String> closeQuickMaterial(@Body JSONObject body);

}
