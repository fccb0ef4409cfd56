package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Part of the stand-in for the app's backend: purchase orders (the buyer's side, actors 1) and
 * sales orders (the supplier's side, actors 2), their deliveries, invoices and payments.
 *
 * The "orders" table holds every order, whatever made it (seeded, the agreement mall, an enquiry
 * quote, a quick purchase); a job that creates orders adds rows through {@link #create}. Row shape:
 * {"orderId", "orderSn", "orderType" (1 mall/agreement, 5 询比价, 12 询价, 13 快速求购, ...),
 *  "channelId", "channelName", "storeId", "storeName", "isPreferred",
 *  "buyerMemberId", "buyerCustName", "sellerMemberId", "sellerCustName",
 *  "clearingMemberId", "clearingCustName", "createAcctId", "operAcctId", "operAcctName",
 *  "orderStatus" (1 待接单, 2 进行中, 3 改价待确认, 4 关闭, 5 完结, 6 提前完结, 7/8 待审核),
 *  "deliverStatus" (1-3), "receiveStatus" (1-4), "earlyFinishType", "refuseReason",
 *  "deliverType" (1 线上发货, else 线下取货), "orderAddTime", "expectArriveTime", "orderMemo", "carriage",
 *  "receiveName", "receiveMobile", "receiveAddress", "areaNameFullPath",
 *  "goods": [{"orderDetailId", "goodsId", "itemId", "materialId", "materialCode", "materialName",
 *             "materialDesc", "brandName", "goodsUnit", "goodsCnt", "deliverCnt", "unitPrice",
 *             "decimalDigits", "memo"}],
 *  "process": [{"operContent", "operAcctName", "operTime"}],
 *  "payPlans": [{"payNode", "payoffDays", "payRatio"}],
 *  "invoiceSet": {"invoiceType", "invoiceMethod", "taxRate", "taxName"}}.
 * Amounts are computed from the goods (unitPrice x goodsCnt) when answered. Beside it:
 * "deliverBills" {"deliverBillId", "orderId", "deliverBillSn", "createAcctName", "createTime",
 * "status", "statusExplain", "remarks", "details": [{"orderDetailId", "deliverCnt"}]},
 * "invoices" {"invoiceId", "orderId", "invoiceNum", "invoiceAmount", "invoiceTime", "status",
 * "statusStr"} and "payBills" {"orderId", "payNode", "payBillSn", "payAmount", "payTime"}.
 */
final class OrderApi {

    static void register(Router router) {
        router.add("purchaserListQuery", call -> list(call, "buyerMemberId"));
        router.add("supplierListQuery", call -> list(call, "sellerMemberId"));
        router.add("purchaserOper", OrderApi::operators);
        router.add("detailFind", OrderApi::detail);
        router.add("deliverGoodsStatistics", OrderApi::deliverStatistics);
        router.add("purchaserPickupOrderGoodsList", OrderApi::deliverStatistics);
        router.add("deliverGoodsList", OrderApi::deliverBills);
        router.add("purchaserPickupOrderListQuery", OrderApi::deliverBills);
        router.add("invoiceInfoQuery", OrderApi::invoiceInfo);
        router.add("invoiceListQuery", OrderApi::invoices);
        router.add("orderPayBillListQuery", OrderApi::payBills);
    }

    /** Adds an order row for the buyer company of the call; fills number, time, status and the first process step. */
    static JSONObject create(Call call, JSONObject order) throws ApiError {
        JSONObject buyer = call.company();
        JSONObject membership = call.membership();
        long id = call.store.nextId("orders", "orderId");
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        order.put("orderId", id);
        order.put("orderSn", "DD" + now.substring(0, 10).replace("-", "") + id);
        order.put("buyerMemberId", buyer.get("memberId"));
        order.put("buyerCustName", buyer.get("companyName"));
        order.put("createAcctId", membership.get("acctId"));
        order.put("operAcctId", membership.get("acctId"));
        order.put("operAcctName", membership.get("acctName"));
        order.put("orderStatus", 1);
        order.put("deliverStatus", 1);
        order.put("receiveStatus", 1);
        order.put("orderAddTime", now);
        JSONObject step = new JSONObject(true);
        step.put("operContent", "提交订单");
        step.put("operAcctName", membership.get("acctName"));
        step.put("operTime", now);
        JSONArray process = new JSONArray();
        process.add(step);
        order.put("process", process);
        call.store.table("orders").add(order);
        return order;
    }

    /** The tab ("gate") an order status falls under: 1 待接单, 2 进行中, 3 已完结, 4 待审核. */
    static int gate(int orderStatus) {
        switch (orderStatus) {
            case 1: case 3: return 1;
            case 2: return 2;
            case 7: case 8: return 4;
            default: return 3;
        }
    }

    /** One page of the company's orders on one side, narrowed by the filter fields sent. */
    private static Object list(Call call, String side) throws ApiError {
        Object memberId = call.membership().get("memberId");
        JSONObject q = call.body;
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject order : call.store.findAll("orders", side, memberId)) {
            if (q.get("orderGateStatus") != null && gate(order.getIntValue("orderStatus")) != q.getIntValue("orderGateStatus")) continue;
            if (!isEmpty(q.getString("orderSn")) && !order.getString("orderSn").contains(q.getString("orderSn").trim())) continue;
            if (!same(q, order, "orderType") || !same(q, order, "channelId") || !same(q, order, "isPreferred")
                    || !same(q, order, "orderStatus") || !same(q, order, "deliverStatus") || !same(q, order, "receiveStatus")) continue;
            if (q.get("operId") != null && !Store.same(q.get("operId"), order.get("operAcctId"))) continue;
            if (!contains(q, order, "supplierName", "sellerCustName") || !contains(q, order, "storeName", "storeName")
                    || !contains(q, order, "clearingMemberName", "clearingCustName")) continue;
            hits.add(order);
        }
        hits.sort((a, b) -> b.getString("orderAddTime").compareTo(a.getString("orderAddTime")));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject order : hits) {
            rows.add(summary(call.store, order));
        }
        return Call.page(q, rows);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static boolean same(JSONObject q, JSONObject order, String key) {
        return isEmpty(q.getString(key)) || Store.same(q.get(key), order.get(key));
    }

    private static boolean contains(JSONObject q, JSONObject order, String key, String field) {
        return isEmpty(q.getString(key)) || (order.getString(field) != null && order.getString(field).contains(q.getString(key).trim()));
    }

    /** The order as a list row: its fields, the goods as orderDetailDTOs and the amounts. */
    private static JSONObject summary(Store store, JSONObject order) {
        JSONObject row = new JSONObject(true);
        for (String key : order.keySet()) {
            if (!key.equals("goods") && !key.equals("process") && !key.equals("payPlans") && !key.equals("invoiceSet")) {
                row.put(key, order.get(key));
            }
        }
        BigDecimal total = BigDecimal.ZERO;
        JSONArray details = new JSONArray();
        for (Object o : Call.list(order, "goods")) {
            JSONObject goods = (JSONObject) o;
            BigDecimal amount = goods.getBigDecimal("unitPrice").multiply(goods.getBigDecimal("goodsCnt"));
            total = total.add(amount);
            JSONObject detail = new JSONObject(true);
            detail.putAll(goods);
            detail.put("orderId", order.get("orderId"));
            detail.put("goodsName", goods.get("materialName"));
            detail.put("deliverCnt", goods.getString("deliverCnt") == null ? "0" : goods.getString("deliverCnt"));
            detail.put("realUnitPrice", money(goods.getBigDecimal("unitPrice")));
            detail.put("clearingUnitPrice", money(goods.getBigDecimal("unitPrice")));
            detail.put("unitPriceShow", money(goods.getBigDecimal("unitPrice")));
            detail.put("realUnitPriceShow", money(goods.getBigDecimal("unitPrice")));
            detail.put("clearingUnitPriceShow", money(goods.getBigDecimal("unitPrice")));
            detail.put("goodsPayUnitPrice", money(goods.getBigDecimal("unitPrice")));
            detail.put("realAmount", money(amount));
            detail.put("realAmountShow", money(amount));
            detail.put("clearingAmount", money(amount));
            detail.put("clearingAmountShow", money(amount));
            detail.put("goodsPayTotalPrice", money(amount));
            details.add(detail);
        }
        BigDecimal carriage = order.getBigDecimal("carriage") == null ? BigDecimal.ZERO : order.getBigDecimal("carriage");
        String orderAmount = money(total.add(carriage));
        row.put("carriage", money(carriage));
        row.put("goodsRealAmount", money(total));
        row.put("goodsClearingAmount", money(total));
        row.put("orderRealAmount", orderAmount);
        row.put("orderClearingAmount", orderAmount);
        row.put("orderPayTotalPrice", orderAmount);
        row.put("buyerOrderStatus", order.get("orderStatus"));
        row.put("sellerOrderStatus", order.get("orderStatus"));
        List<JSONObject> bills = store.findAll("deliverBills", "orderId", order.get("orderId"));
        int notReceived = 0;
        for (JSONObject bill : bills) {
            if (bill.getIntValue("status") != 2) notReceived++;
        }
        row.put("deliverBillCnt", bills.size());
        row.put("notReceiveCnt", notReceived);
        row.put("orderDetailDTOs", details);
        return row;
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** An order the session's company may see, as buyer or as seller. */
    private static JSONObject visibleOrder(Call call, Object orderId) throws ApiError {
        JSONObject order = call.store.find("orders", "orderId", orderId);
        Object memberId = call.membership().get("memberId");
        if (order == null || !(Store.same(order.get("buyerMemberId"), memberId) || Store.same(order.get("sellerMemberId"), memberId))) {
            throw ApiError.business("订单不存在");
        }
        return order;
    }

    /** The operators the company's orders (as buyer or as seller) carry, each once: {"selCode": operAcctId, "selValue": operAcctName}. */
    private static Object operators(Call call) throws ApiError {
        Object memberId = call.membership().get("memberId");
        JSONArray operators = new JSONArray();
        List<String> seen = new ArrayList<>();
        for (JSONObject order : call.store.table("orders")) {
            String acctId = String.valueOf(order.get("operAcctId"));
            if ((Store.same(order.get("buyerMemberId"), memberId) || Store.same(order.get("sellerMemberId"), memberId)) && !seen.contains(acctId)) {
                seen.add(acctId);
                JSONObject row = new JSONObject(true);
                row.put("selCode", acctId);
                row.put("selValue", order.get("operAcctName"));
                operators.add(row);
            }
        }
        return operators;
    }

    /** The order (as buyer with actors 1, as seller with actors 2) with its address, process, pay plans and invoice set. */
    private static Object detail(Call call) throws ApiError {
        JSONObject order = visibleOrder(call, call.body.get("orderId"));
        Object memberId = call.membership().get("memberId");
        String side = call.body.getIntValue("actors") == 2 ? "sellerMemberId" : "buyerMemberId";
        if (!Store.same(order.get(side), memberId)) {
            throw ApiError.business("订单不存在");
        }
        JSONObject detail = summary(call.store, order);
        int status = order.getIntValue("orderStatus");
        int step = status == 1 || status == 3 ? 1 : status == 2 ? (order.getIntValue("receiveStatus") == 4 ? 4 : order.getIntValue("deliverStatus") > 1 ? 3 : 2) : 5;
        detail.put("status", step);
        JSONArray process = new JSONArray();
        long logId = 1;
        for (Object o : Call.list(order, "process")) {
            JSONObject entry = new JSONObject(true);
            entry.putAll((JSONObject) o);
            entry.put("logId", logId++);
            entry.put("orderId", order.get("orderId"));
            process.add(entry);
        }
        detail.put("orderProcess", process);
        BigDecimal total = new BigDecimal(detail.getString("orderRealAmount"));
        JSONArray plans = new JSONArray();
        for (Object o : Call.list(order, "payPlans")) {
            JSONObject plan = new JSONObject(true);
            plan.putAll((JSONObject) o);
            plan.put("orderId", order.get("orderId"));
            String payable = money(total.multiply(plan.getBigDecimal("payRatio")).divide(BigDecimal.valueOf(100)));
            plan.put("payableAmount", payable);
            plan.put("payableAmountShow", payable);
            plan.put("payNodeName", payNodeName(plan.getIntValue("payNode")));
            plans.add(plan);
        }
        detail.put("orderPayPlanDTOs", plans);
        if (order.get("invoiceSet") != null) {
            JSONObject set = new JSONObject(true);
            set.putAll(order.getJSONObject("invoiceSet"));
            set.put("orderId", order.get("orderId"));
            detail.put("orderInvoiceSetDTO", set);
        }
        return detail;
    }

    private static String payNodeName(int node) {
        switch (node) {
            case 1: return "预付款";
            case 2: return "到货款";
            case 3: return "验收款";
            default: return "质保金";
        }
    }

    /** {"goodsCount" (goods lines shipped in full), "notSendCount" (the other lines), "deliverBillCnt", "notReceiveCnt"} of the order sourceBillId. */
    private static Object deliverStatistics(Call call) throws ApiError {
        JSONObject order = visibleOrder(call, call.body.get("sourceBillId"));
        JSONObject row = summary(call.store, order);
        int notSent = 0;
        for (Object o : Call.list(order, "goods")) {
            JSONObject goods = (JSONObject) o;
            BigDecimal sent = goods.getBigDecimal("deliverCnt") == null ? BigDecimal.ZERO : goods.getBigDecimal("deliverCnt");
            if (sent.compareTo(goods.getBigDecimal("goodsCnt")) < 0) notSent++;
        }
        JSONObject result = new JSONObject(true);
        result.put("goodsCount", Call.list(order, "goods").size() - notSent);
        result.put("notSendCount", notSent);
        result.put("deliverBillCnt", row.get("deliverBillCnt"));
        result.put("notReceiveCnt", row.get("notReceiveCnt"));
        return result;
    }

    /** The delivery bills of the order sourceBillId, each with its goods, as one page. */
    private static Object deliverBills(Call call) throws ApiError {
        JSONObject order = visibleOrder(call, call.body.get("sourceBillId"));
        JSONArray rows = new JSONArray();
        for (JSONObject bill : call.store.findAll("deliverBills", "orderId", order.get("orderId"))) {
            JSONObject row = new JSONObject(true);
            row.putAll(bill);
            JSONArray details = new JSONArray();
            for (Object o : Call.list(bill, "details")) {
                JSONObject line = (JSONObject) o;
                for (Object g : Call.list(order, "goods")) {
                    JSONObject goods = (JSONObject) g;
                    if (Store.same(goods.get("orderDetailId"), line.get("orderDetailId"))) {
                        JSONObject detail = new JSONObject(true);
                        detail.put("sourceDetailId", goods.get("orderDetailId"));
                        detail.put("materialId", goods.get("materialId"));
                        detail.put("materialCode", goods.get("materialCode"));
                        detail.put("materialName", goods.get("materialName"));
                        detail.put("materialDesc", goods.get("materialDesc"));
                        detail.put("goodsName", goods.get("materialName"));
                        detail.put("brandName", goods.get("brandName"));
                        detail.put("goodsUnit", goods.get("goodsUnit"));
                        detail.put("deliverCnt", line.get("deliverCnt"));
                        JSONObject source = new JSONObject(true);
                        for (String key : new String[]{"materialName", "materialDesc", "goodsUnit", "goodsCnt", "deliverCnt", "brandName", "decimalDigits"}) {
                            source.put(key, goods.get(key));
                        }
                        detail.put("sourceDetail", source);
                        details.add(detail);
                    }
                }
            }
            row.put("details", details);
            rows.add(row);
        }
        JSONObject page = new JSONObject(true);
        page.put("pageNum", 1);
        page.put("pageSize", rows.size());
        page.put("total", rows.size());
        page.put("firstPage", true);
        page.put("lastPage", true);
        page.put("resultData", rows);
        return page;
    }

    /** Invoiced, total and still-to-invoice amounts of the order sourceBillId. */
    private static Object invoiceInfo(Call call) throws ApiError {
        JSONObject order = visibleOrder(call, call.body.get("sourceBillId"));
        BigDecimal total = new BigDecimal(summary(call.store, order).getString("orderRealAmount"));
        BigDecimal invoiced = BigDecimal.ZERO;
        for (JSONObject invoice : call.store.findAll("invoices", "orderId", order.get("orderId"))) {
            invoiced = invoiced.add(invoice.getBigDecimal("invoiceAmount"));
        }
        JSONObject result = new JSONObject(true);
        result.put("invoicedAmount", money(invoiced));
        result.put("totalAmount", money(total));
        result.put("needInvoiceAmount", money(total.subtract(invoiced)));
        result.put("invoicedAmountShow", money(invoiced));
        result.put("totalAmountShow", money(total));
        result.put("needInvoiceAmountShow", money(total.subtract(invoiced)));
        return result;
    }

    /** The invoices of the order sourceBillId. */
    private static Object invoices(Call call) throws ApiError {
        JSONObject order = visibleOrder(call, call.body.get("sourceBillId"));
        JSONArray rows = new JSONArray();
        for (JSONObject invoice : call.store.findAll("invoices", "orderId", order.get("orderId"))) {
            JSONObject row = new JSONObject(true);
            row.putAll(invoice);
            row.put("invoiceAmountShow", money(invoice.getBigDecimal("invoiceAmount")));
            row.put("invoiceTimeStr", invoice.get("invoiceTime"));
            rows.add(row);
        }
        return rows;
    }

    /** One row per pay plan node of the order sourceBillId: payable, paid and the pay bills made. */
    private static Object payBills(Call call) throws ApiError {
        JSONObject order = visibleOrder(call, call.body.get("sourceBillId"));
        BigDecimal total = new BigDecimal(summary(call.store, order).getString("orderRealAmount"));
        JSONArray rows = new JSONArray();
        long itemId = 1;
        for (Object o : Call.list(order, "payPlans")) {
            JSONObject plan = (JSONObject) o;
            BigDecimal payable = total.multiply(plan.getBigDecimal("payRatio")).divide(BigDecimal.valueOf(100));
            BigDecimal paid = BigDecimal.ZERO;
            JSONArray bills = new JSONArray();
            for (JSONObject bill : call.store.findAll("payBills", "orderId", order.get("orderId"))) {
                if (Store.same(bill.get("payNode"), plan.get("payNode"))) {
                    paid = paid.add(bill.getBigDecimal("payAmount"));
                    JSONObject dto = new JSONObject(true);
                    dto.put("payBillSN", bill.get("payBillSn"));
                    dto.put("payAmountShow", money(bill.getBigDecimal("payAmount")));
                    dto.put("statusStr", "已付款");
                    dto.put("payTimeStr", bill.get("payTime"));
                    bills.add(dto);
                }
            }
            int payStatus = paid.signum() == 0 ? 1 : paid.compareTo(payable) < 0 ? 2 : 3;
            JSONObject row = new JSONObject(true);
            row.put("payItemId", itemId++);
            row.put("payNode", plan.get("payNode"));
            row.put("sourceBillSn", order.get("orderSn"));
            row.put("payNodeExplain", payNodeName(plan.getIntValue("payNode")));
            row.put("payableAmount", payable);
            row.put("actualPaidAmount", paid);
            row.put("needPayAmount", payable.subtract(paid));
            row.put("payStatus", payStatus);
            row.put("payStatusExplain", payStatus == 1 ? "未付款" : payStatus == 2 ? "部分付款" : "已付款");
            row.put("payableAmountShow", money(payable));
            row.put("needPayAmountShow", money(payable.subtract(paid)));
            row.put("actualPaidAmountShow", money(paid));
            row.put("payTotalAmount", money(total));
            row.put("actualTotalAmount", money(paid));
            row.put("paySunnyCoinAmount", "0.00");
            row.put("payBillDtoList", bills);
            rows.add(row);
        }
        return rows;
    }
}
