package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.DoubleSummaryStatistics;
import java.util.List;

/**
 * Part of the stand-in for the app's backend: enquiries (price comparisons). One store serves both
 * sides: a buyer company's enquiries ("enquiries", their goods "enquiryGoods"), the quotes supplier
 * companies make on them ("enquiryQuotes", a unit price per goods line), the deals made from quotes
 * ("enquiryDeals"); the trading channels are PickerApi's "channels". Enquiry status: 1 quoting,
 * 2 quoting ended, 3 done, 4 closed; quote status: 0 abandoned, 1 quoted, 2 dealt. The buyer orders
 * from a quote into OrderApi's "orders" (type 5, 询比价): the quote is dealt, the enquiry done and
 * the order one of its deals.
 */
final class EnquiryApi {

    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    static void register(Router router) {
        router.add("list6194", EnquiryApi::buyerList);
        router.add("getActivity", EnquiryApi::buyerEnquiry);
        router.add("getEnquiryDemandGoodsDetailPage", EnquiryApi::goodsPage);
        router.add("closeActivity", EnquiryApi::close);
        router.add("getActivitySellerList", EnquiryApi::quoteSellers);
        router.add("getActivityBidSeller", EnquiryApi::dealSeller);
        router.add("getSuccessOrder", EnquiryApi::deals);
        router.add("getActivityDetail", EnquiryApi::quoteDetails);
        router.add("getEnquiryPriceGoodsDetailPage", EnquiryApi::quoteGoodsPage);
        router.add("getQuoteDetail", EnquiryApi::quoteDetail);
        router.add("setQuoteTop", EnquiryApi::quoteTop);
        router.add("getEnquiryPriceGoodsDetailEcho", EnquiryApi::orderEcho);
        router.add("toConfirmOrder", EnquiryApi::toConfirmOrder);
        router.add("activitiesCreate", EnquiryApi::createOrders);
        router.add("list7405", EnquiryApi::supplierList);
        router.add("myList", EnquiryApi::supplierQuotedList);
        router.add("getActivity5004", EnquiryApi::supplierEnquiry);
        router.add("getAllSeller", EnquiryApi::allSellers);
        router.add("getEnquiryDemandGoodsDetailEcho", EnquiryApi::offerEcho);
        router.add("offer", EnquiryApi::offer);
        router.add("abandon", EnquiryApi::abandon);
    }

    // ---- shared helpers -------------------------------------------------------------------

    static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }

    /** Whole days from now until the time (0 when past or unreadable). */
    static int daysLeft(String time) {
        try {
            long ms = new SimpleDateFormat(TIME).parse(time).getTime() - System.currentTimeMillis();
            return ms <= 0 ? 0 : (int) (ms / 86_400_000L) + 1;
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    static String companyName(Store store, Object memberId) {
        JSONObject company = store.find("companies", "memberId", memberId);
        return company == null ? null : company.getString("companyName");
    }

    static JSONObject enquiry(Call call, Object ecId) throws ApiError {
        JSONObject enquiry = call.store.find("enquiries", "ecId", ecId);
        if (enquiry == null) {
            throw ApiError.business("询价单不存在");
        }
        return enquiry;
    }

    /** The enquiry when it belongs to the acting (buyer) company. */
    static JSONObject ownEnquiry(Call call, Object ecId) throws ApiError {
        JSONObject enquiry = enquiry(call, ecId);
        if (!Store.same(enquiry.get("buyerMemberId"), call.membership().get("memberId"))) {
            throw ApiError.business("无权查看该询价单");
        }
        return enquiry;
    }

    static String statusText(int ecStatus) {
        switch (ecStatus) {
            case 1: return "报价中";
            case 2: return "报价结束";
            case 3: return "询价完成";
            case 4: return "询价关闭";
            default: return "";
        }
    }

    /** Quotes on the enquiry that are still standing (not abandoned). */
    static List<JSONObject> liveQuotes(Store store, Object ecId) {
        List<JSONObject> quotes = new ArrayList<>();
        for (JSONObject quote : store.findAll("enquiryQuotes", "ecId", ecId)) {
            if (quote.getIntValue("status") != 0) {
                quotes.add(quote);
            }
        }
        return quotes;
    }

    /** An enquiry row as both sides' entities read it. */
    static JSONObject enquiryView(Store store, JSONObject e) {
        JSONObject row = new JSONObject(true);
        row.putAll(e);
        JSONObject channel = store.find("channels", "channelId", e.get("channelId"));
        row.put("channelName", channel == null ? null : channel.getString("channelName"));
        row.put("buyerName", companyName(store, e.get("buyerMemberId")));
        row.put("ecStatusStr", statusText(e.getIntValue("ecStatus")));
        int quotes = liveQuotes(store, e.get("ecId")).size();
        row.put("sellerPriceTotal", quotes);
        row.put("sellerTotalCnt", quotes);
        row.put("createDateStr", e.getString("createDate"));
        row.put("startTimeStr", e.getString("startTime"));
        row.put("endTimeStr", e.getString("endTime"));
        row.put("operRemark", e.getString("memo"));
        int days = e.getIntValue("ecStatus") == 1 ? daysLeft(e.getString("endTime")) : 0;
        row.put("surplusDays", days);
        row.put("surplusDaysStr", days + "天");
        row.remove("goods");
        return row;
    }

    /** The goods lines of an enquiry as the goods entities read them. */
    static List<JSONObject> goods(Store store, Object ecId) {
        return store.findAll("enquiryGoods", "ecId", ecId);
    }

    /** The unit price a quote gives a goods line, or null. */
    static Object unitPrice(JSONObject quote, Object goodsDetailId) {
        for (Object line : Call.list(quote, "goods")) {
            if (Store.same(((JSONObject) line).get("goodsDetailId"), goodsDetailId)) {
                return ((JSONObject) line).get("quoteUnitePrice");
            }
        }
        return null;
    }

    static double goodsTotal(Store store, JSONObject quote) {
        double total = 0;
        for (JSONObject goods : goods(store, quote.get("ecId"))) {
            Object price = unitPrice(quote, goods.get("goodsDetailId"));
            total += price == null ? 0 : Double.parseDouble(price.toString()) * goods.getDoubleValue("goodsCount");
        }
        return Math.round(total * 100) / 100.0;
    }

    static String quoteStatusText(int status) {
        return status == 0 ? "已放弃" : status == 2 ? "已成交" : "已报价";
    }

    /** A quote as the quote entities of both sides read it (header fields, totals, validity). */
    static JSONObject quoteView(Store store, JSONObject q) {
        JSONObject row = new JSONObject(true);
        for (String key : new String[]{"priceId", "ecId", "supplierId", "contact", "contactWay", "carriage",
                "effectiveDays", "supplyCycle", "publishTime", "effTime", "status", "memo", "operMemberId", "operAcctId"}) {
            row.put(key, q.get(key));
        }
        String name = companyName(store, q.get("supplierId"));
        row.put("supplierName", name == null ? q.getString("supplierName") : name);
        double goodsTotal = goodsTotal(store, q);
        row.put("goodsTotalPrice", goodsTotal);
        row.put("quoteTotalPrice", Math.round((goodsTotal + q.getDoubleValue("carriage")) * 100) / 100.0);
        row.put("statusStr", quoteStatusText(q.getIntValue("status")));
        row.put("attentionTopFlag", q.getBooleanValue("attentionTopFlag"));
        int days = daysLeft(q.getString("effTime"));
        row.put("surplusDays", days);
        row.put("surplusDaysStr", String.valueOf(days));
        row.put("effTimeStr", q.getString("effTime"));
        return row;
    }

    static JSONObject quote(Call call, Object priceId) throws ApiError {
        JSONObject quote = call.store.find("enquiryQuotes", "priceId", priceId);
        if (quote == null) {
            throw ApiError.business("报价单不存在");
        }
        return quote;
    }

    /** The goods lines of a quote with its prices, as the price-goods entities read them. */
    static List<JSONObject> quoteGoods(Store store, JSONObject quote) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject goods : goods(store, quote.get("ecId"))) {
            JSONObject row = new JSONObject(true);
            row.putAll(goods);
            row.put("priceGoodsId", quote.getLongValue("priceId") * 100 + rows.size() + 1);
            row.put("priceId", quote.get("priceId"));
            Object price = unitPrice(quote, goods.get("goodsDetailId"));
            row.put("quoteUnitePrice", price);
            row.put("quoteTransUnitePrice", price);
            row.put("totalOfferAmount", price == null ? null
                    : Math.round(Double.parseDouble(price.toString()) * goods.getDoubleValue("goodsCount") * 100) / 100.0);
            row.put("quoteTime", quote.get("publishTime"));
            row.put("operMemberId", quote.get("supplierId"));
            row.put("countUnite", goods.get("goodsUnit"));
            row.put("quoteTotalPrice", row.get("totalOfferAmount"));
            row.put("remark", goods.get("memo"));
            row.put("managerRemark", goods.get("memo"));
            // The lowest and the average unit price the standing quotes give the line.
            DoubleSummaryStatistics prices = liveQuotes(store, quote.get("ecId")).stream().map(q -> unitPrice(q, goods.get("goodsDetailId")))
                    .filter(p -> p != null).mapToDouble(p -> Double.parseDouble(p.toString())).summaryStatistics();
            row.put("lowPrice", prices.getCount() == 0 ? null : prices.getMin());
            row.put("averagePrice", prices.getCount() == 0 ? null : Math.round(prices.getAverage() * 100) / 100.0);
            row.put("isLowest", price != null && Double.parseDouble(price.toString()) <= prices.getMin() ? "1" : "0");
            rows.add(row);
        }
        return rows;
    }

    // ---- endpoints ------------------------------------------------------------------------

    private static boolean contains(Object value, String part) {
        return part == null || part.trim().isEmpty() || (value != null && value.toString().contains(part.trim()));
    }

    /** A page of the acting company's enquiries, newest first, narrowed by the filter fields sent. */
    private static Object buyerList(Call call) throws ApiError {
        Object memberId = call.membership().get("memberId");
        JSONObject q = call.body;
        JSONArray statuses = q.getJSONArray("ecStatusList");
        String from = q.getString("startTimeStart");
        String to = q.getString("startTimeEnd");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject e : call.store.findAll("enquiries", "buyerMemberId", memberId)) {
            String start = e.getString("startTime");
            if ((q.get("channelId") == null || Store.same(q.get("channelId"), e.get("channelId")))
                    && contains(e.get("ecProjectName"), q.getString("ecProjectName"))
                    && contains(e.get("categoryName"), q.getString("categoryName"))
                    && contains(e.get("ecSn"), q.getString("ecSn"))
                    && (statuses == null || statuses.isEmpty() || statuses.stream().anyMatch(s -> Store.same(s, e.get("ecStatus"))))
                    && (from == null || from.isEmpty() || start.compareTo(from) >= 0)
                    && (to == null || to.isEmpty() || start.substring(0, Math.min(start.length(), to.length())).compareTo(to) <= 0)) {
                rows.add(enquiryView(call.store, e));
            }
        }
        rows.sort((a, b) -> b.getString("createDate").compareTo(a.getString("createDate")));
        return Call.page(q, rows);
    }

    private static Object buyerEnquiry(Call call) throws ApiError {
        return enquiryView(call.store, ownEnquiry(call, call.body.get("ecId")));
    }

    private static Object goodsPage(Call call) throws ApiError {
        return Call.page(call.body, goods(call.store, enquiry(call, call.body.get("ecId")).get("ecId")));
    }

    /** Closes an open enquiry of the acting company; its quotes can no longer change. */
    private static Object close(Call call) throws ApiError {
        JSONObject enquiry = ownEnquiry(call, call.body.get("ecId"));
        int status = enquiry.getIntValue("ecStatus");
        if (status != 1 && status != 2) {
            throw ApiError.business("该询价单已" + statusText(status).substring(2) + "，不能关闭");
        }
        enquiry.put("ecStatus", 4);
        return null;
    }

    /** A page of the standing quotes on an enquiry of the acting company, pinned ones first. */
    private static Object quoteSellers(Call call) throws ApiError {
        JSONObject enquiry = ownEnquiry(call, call.body.get("ecId"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject quote : liveQuotes(call.store, enquiry.get("ecId"))) {
            rows.add(quoteView(call.store, quote));
        }
        rows.sort((a, b) -> Boolean.compare(b.getBooleanValue("attentionTopFlag"), a.getBooleanValue("attentionTopFlag")));
        return Call.page(call.body, rows);
    }

    /** The quote the enquiry was dealt on; none (no rspBody) before a deal. */
    private static Object dealSeller(Call call) throws ApiError {
        JSONObject enquiry = enquiry(call, call.body.get("ecId"));
        for (JSONObject quote : call.store.findAll("enquiryQuotes", "ecId", enquiry.get("ecId"))) {
            if (quote.getIntValue("status") == 2) {
                return quoteView(call.store, quote);
            }
        }
        return null;
    }

    /** The deals (orders) made on an enquiry, newest first, a page at a time. */
    private static Object deals(Call call) throws ApiError {
        JSONObject enquiry = enquiry(call, call.body.get("ecId"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject deal : call.store.findAll("enquiryDeals", "ecId", enquiry.get("ecId"))) {
            JSONObject row = new JSONObject(true);
            row.putAll(deal);
            row.put("buyerName", companyName(call.store, deal.get("buyerMemberId")));
            JSONObject quote = call.store.find("enquiryQuotes", "priceId", deal.get("priceId"));
            row.put("supplierName", quote == null ? null : quoteView(call.store, quote).get("supplierName"));
            rows.add(row);
        }
        rows.sort((a, b) -> b.getString("orderTime").compareTo(a.getString("orderTime")));
        return Call.page(call.body, rows);
    }

    /** One quote's header, for the buyer of its enquiry. */
    private static Object quoteDetails(Call call) throws ApiError {
        JSONObject quote = quote(call, call.body.get("priceId"));
        ownEnquiry(call, quote.get("ecId"));
        return quoteView(call.store, quote);
    }

    private static Object quoteGoodsPage(Call call) throws ApiError {
        JSONObject quote = quote(call, call.body.get("priceId"));
        return Call.page(call.body, quoteGoods(call.store, quote));
    }

    /** One quote with its goods lines and the deals made on it. */
    private static Object quoteDetail(Call call) throws ApiError {
        JSONObject quote = quote(call, call.body.get("priceId"));
        if (!Store.same(quote.get("supplierId"), call.body.get("sellerId"))) {
            throw ApiError.business("报价单不存在");
        }
        JSONObject enquiry = ownEnquiry(call, quote.get("ecId"));
        JSONObject view = quoteView(call.store, quote);
        JSONObject row = new JSONObject(true);
        row.put("priceId", view.get("priceId"));
        row.put("ecId", view.get("ecId"));
        row.put("sellerId", view.get("supplierId"));
        row.put("sellerName", view.get("supplierName"));
        row.put("effectTime", view.get("publishTime"));
        row.put("carriage", view.get("carriage"));
        row.put("goodsTotalPrice", view.get("goodsTotalPrice"));
        row.put("quoteTotalPrice", view.get("quoteTotalPrice"));
        row.put("status", String.valueOf(quote.getIntValue("status")));
        row.put("attentionTopFlag", quote.getBooleanValue("attentionTopFlag") ? 1 : 0);
        long remain = 0;
        try {
            remain = Math.max(0, new SimpleDateFormat(TIME).parse(quote.getString("effTime")).getTime() - System.currentTimeMillis());
        } catch (ParseException e) {
            // an unreadable time counts as expired
        }
        row.put("remainTime", String.valueOf(remain));
        double lowest = Double.MAX_VALUE;
        for (JSONObject other : liveQuotes(call.store, enquiry.get("ecId"))) {
            lowest = Math.min(lowest, quoteView(call.store, other).getDoubleValue("quoteTotalPrice"));
        }
        row.put("isLowest", view.getDoubleValue("quoteTotalPrice") <= lowest ? "1" : "0");
        row.put("enquiryPriceGoodsDetailList", quoteGoods(call.store, quote));
        row.put("enquiryHistoryOrderInfoList", call.store.findAll("enquiryDeals", "priceId", quote.get("priceId")));
        return row;
    }

    /** Pins (isTop true) or unpins a quote on the buyer's list of it. */
    private static Object quoteTop(Call call) throws ApiError {
        JSONObject quote = quote(call, call.body.get("priceId"));
        ownEnquiry(call, quote.get("ecId"));
        quote.put("attentionTopFlag", call.body.getBooleanValue("isTop"));
        return null;
    }

    // ---- ordering from a quote ------------------------------------------------------------

    /** A quote on an enquiry of the acting company: its terms and its goods lines (the counts asked for). */
    private static Object orderEcho(Call call) throws ApiError {
        JSONObject quote = quote(call, call.body.get("priceId"));
        ownEnquiry(call, quote.get("ecId"));
        JSONObject echo = new JSONObject(true);
        echo.put("enquirySellerPriceInfo", quoteView(call.store, quote));
        echo.put("enquiryPriceGoodsDetailList", quoteGoods(call.store, quote));
        return echo;
    }

    /** The order the chosen lines and counts of a quote make (one, with its supplier), for the buyer to confirm. */
    private static Object toConfirmOrder(Call call) throws ApiError {
        JSONObject quote = quote(call, call.body.get("priceId"));
        JSONObject e = ownEnquiry(call, quote.get("ecId"));
        JSONObject view = quoteView(call.store, quote);
        JSONArray details = new JSONArray();
        double goodsTotal = 0;
        for (Object o : Call.list(call.body, "enquiryPriceGoodsDetailDTOList")) {
            JSONObject chosen = (JSONObject) o;
            for (JSONObject line : quoteGoods(call.store, quote)) {
                if (Store.same(line.get("priceGoodsId"), chosen.get("priceGoodsId"))) {
                    double price = line.getDoubleValue("quoteUnitePrice");
                    JSONObject d = new JSONObject(true);
                    d.put("goodsId", line.get("goodsDetailId"));
                    d.put("materialCode", line.get("goodsUniqueCode"));
                    d.put("materialName", line.get("goodsName"));
                    d.put("materialDesc", line.get("goodsAttrStr"));
                    d.put("brandName", ""); // an enquiry's goods name no brand
                    d.put("goodsUnit", line.get("goodsUnit"));
                    d.put("goodsCnt", chosen.getIntValue("goodsCount"));
                    d.put("realUnitPrice", price);
                    details.add(d);
                    goodsTotal += price * chosen.getIntValue("goodsCount");
                }
            }
        }
        if (details.isEmpty()) throw ApiError.business("请选择要下单的商品");
        boolean clearing = e.getIntValue("clearingSetType") == 1;
        JSONObject order = new JSONObject(true);
        order.put("activityId", e.get("ecId"));
        order.put("orderType", 5);
        order.put("channelId", e.get("channelId"));
        order.put("sellerMemberId", quote.get("supplierId"));
        order.put("sellerCustName", view.get("supplierName"));
        order.put("clearingMemberId", clearing ? e.get("clearingMemberId") : quote.get("supplierId"));
        order.put("clearingCustName", clearing ? e.get("clearingCustName") : view.get("supplierName"));
        order.put("goodsRealAmount", OrderApi.money(BigDecimal.valueOf(goodsTotal)));
        order.put("totalPrice", OrderApi.money(BigDecimal.valueOf(goodsTotal).add(quote.getBigDecimal("carriage"))));
        order.put("orderDetails", details);
        JSONArray orders = new JSONArray();
        orders.add(order);
        return orders;
    }

    /**
     * Creates the confirmed orders (the body is their list; activityId is the enquiry, the quote is
     * the seller's on it) at the quote's prices; each becomes a deal of the enquiry. Answers the order numbers.
     */
    private static Object createOrders(Call call) throws ApiError {
        JSONArray sns = new JSONArray();
        for (Object o : Call.list(call.body, "list")) {
            JSONObject sent = (JSONObject) o;
            JSONObject e = ownEnquiry(call, sent.get("activityId"));
            if (e.getIntValue("ecStatus") != 2 && e.getIntValue("ecStatus") != 3) {
                throw ApiError.business("该询价单" + statusText(e.getIntValue("ecStatus")) + "，不能下单");
            }
            JSONObject quote = null;
            for (JSONObject q : liveQuotes(call.store, e.get("ecId"))) {
                if (Store.same(q.get("supplierId"), sent.get("sellerMemberId"))) quote = q;
            }
            if (quote == null) throw ApiError.business("报价已失效");
            JSONObject address = sent.getJSONObject("receiveAddressDTO");
            if (address == null || address.getString("receiveAddress") == null) throw ApiError.business("请选择收货地址");
            JSONArray goods = new JSONArray();
            BigDecimal total = quote.getBigDecimal("carriage");
            for (Object d : Call.list(sent, "orderDetails")) {
                JSONObject line = (JSONObject) d;
                Object price = unitPrice(quote, line.get("goodsId"));
                if (price == null) throw ApiError.business("商品不在报价中");
                JSONObject g = new JSONObject(true);
                g.put("orderDetailId", goods.size() + 1);
                for (String key : new String[]{"goodsId", "materialCode", "materialName", "materialDesc", "brandName", "goodsUnit", "goodsCnt", "memo"}) {
                    g.put(key, line.get(key));
                }
                g.put("deliverCnt", 0);
                g.put("unitPrice", new BigDecimal(price.toString()));
                goods.add(g);
                total = total.add(g.getBigDecimal("unitPrice").multiply(line.getBigDecimal("goodsCnt")));
            }
            JSONObject channel = call.store.find("channels", "channelId", e.get("channelId"));
            JSONObject order = new JSONObject(true);
            order.put("orderType", 5);
            order.put("channelId", e.get("channelId"));
            order.put("channelName", channel == null ? null : channel.get("channelName"));
            order.put("sellerMemberId", quote.get("supplierId"));
            order.put("sellerCustName", quoteView(call.store, quote).get("supplierName"));
            order.put("clearingMemberId", sent.get("clearingMemberId"));
            order.put("clearingCustName", sent.get("clearingCustName"));
            order.put("deliverType", sent.getIntValue("deliverType"));
            order.put("expectArriveTime", sent.get("expectArriveTime"));
            order.put("orderMemo", sent.get("orderMemo"));
            order.put("carriage", quote.get("carriage"));
            for (String key : new String[]{"receiveName", "receiveMobile", "receiveTel", "receiveAddress"}) {
                order.put(key, address.get(key));
            }
            order.put("goods", goods);
            order.put("payPlans", Call.list(sent, "orderPayPlanDTO"));
            order.put("invoiceSet", sent.getJSONObject("orderInvoiceSetDTO"));
            OrderApi.create(call, order);
            quote.put("status", 2);
            e.put("ecStatus", 3);
            JSONObject deal = new JSONObject(true);
            deal.put("historyOrderId", call.store.nextId("enquiryDeals", "historyOrderId"));
            for (String key : new String[]{"orderId", "orderSn", "buyerMemberId"}) {
                deal.put(key, order.get(key));
            }
            deal.put("ecId", e.get("ecId"));
            deal.put("priceId", quote.get("priceId"));
            deal.put("supplierMemberId", quote.get("supplierId"));
            deal.put("dealTime", order.get("orderAddTime"));
            deal.put("orderTime", order.get("orderAddTime"));
            deal.put("quoteTotalPrice", total);
            deal.put("orderStatusStr", "待接单");
            call.store.table("enquiryDeals").add(deal);
            sns.add(order.get("orderSn"));
        }
        if (sns.isEmpty()) throw ApiError.business("没有要提交的订单");
        return sns;
    }

    // ---- the supplier's side --------------------------------------------------------------

    /** The acting (supplier) company's standing quote on the enquiry, or null. */
    static JSONObject ownQuote(Call call, Object ecId) throws ApiError {
        Object memberId = call.membership().get("memberId");
        for (JSONObject quote : liveQuotes(call.store, ecId)) {
            if (Store.same(quote.get("supplierId"), memberId)) {
                return quote;
            }
        }
        return null;
    }

    /** An enquiry as a supplier sees it: with the id of its own standing quote (null when none). */
    static JSONObject supplierView(Call call, JSONObject e) throws ApiError {
        JSONObject row = enquiryView(call.store, e);
        JSONObject quote = ownQuote(call, e.get("ecId"));
        row.put("priceId", quote == null ? null : quote.get("priceId"));
        row.put("sellerPriceStatus", quote == null ? null : String.valueOf(quote.getIntValue("status")));
        row.put("quoteSellerTotal", String.valueOf(row.getIntValue("sellerPriceTotal")));
        row.put("demandGoodsTotal", String.valueOf(goods(call.store, e.get("ecId")).size()));
        return row;
    }

    private static boolean inChannel(Store store, JSONObject e, Object memberId) {
        JSONObject channel = store.find("channels", "channelId", e.get("channelId"));
        return channel != null && Call.list(channel, "memberIds").stream().anyMatch(m -> Store.same(m, memberId));
    }

    /** The supplier list's filter fields (ecStatusList default: the given statuses). */
    private static boolean matchesSupplierFilter(Call call, JSONObject e, List<Object> defaultStatuses) {
        JSONObject q = call.body;
        JSONArray statuses = q.getJSONArray("ecStatusList");
        List<Object> wanted = statuses == null || statuses.isEmpty() ? defaultStatuses : statuses;
        String from = q.getString("createDateStart");
        String to = q.getString("createDateEnd");
        String created = e.getString("createDate");
        return (wanted == null || wanted.stream().anyMatch(s -> Store.same(s, e.get("ecStatus"))))
                && (q.getString("channelId") == null || q.getString("channelId").isEmpty() || Store.same(q.get("channelId"), e.get("channelId")))
                && contains(companyName(call.store, e.get("buyerMemberId")), q.getString("buyerName"))
                && contains(e.get("categoryName"), q.getString("categoryName"))
                && contains(e.get("ecSn"), q.getString("ecSn"))
                && contains(e.get("ecProjectName"), q.getString("ecProjectName"))
                && (from == null || from.isEmpty() || created.compareTo(from) >= 0)
                && (to == null || to.isEmpty() || created.substring(0, Math.min(created.length(), to.length())).compareTo(to) <= 0);
    }

    /** One page (a plain list) of the rows, newest first. */
    private static Object listPage(List<JSONObject> rows, JSONObject body) {
        rows.sort((a, b) -> b.getString("createDate").compareTo(a.getString("createDate")));
        return Call.page(body, rows).getJSONArray("resultData");
    }

    /** Enquiries open for quoting in the channels of the acting company, other companies' only. */
    private static Object supplierList(Call call) throws ApiError {
        Object memberId = call.membership().get("memberId");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject e : call.store.table("enquiries")) {
            if (!Store.same(e.get("buyerMemberId"), memberId) && inChannel(call.store, e, memberId)
                    && matchesSupplierFilter(call, e, java.util.Collections.singletonList(1))) {
                rows.add(supplierView(call, e));
            }
        }
        return listPage(rows, call.body);
    }

    /** Enquiries the acting company has a standing quote on. */
    private static Object supplierQuotedList(Call call) throws ApiError {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject e : call.store.table("enquiries")) {
            if (ownQuote(call, e.get("ecId")) != null && matchesSupplierFilter(call, e, null)) {
                rows.add(supplierView(call, e));
            }
        }
        return listPage(rows, call.body);
    }

    /** An enquiry the acting company may see: in one of its channels, or one it quoted on. */
    private static JSONObject visibleEnquiry(Call call, Object ecId) throws ApiError {
        JSONObject e = enquiry(call, ecId);
        Object memberId = call.membership().get("memberId");
        if (!inChannel(call.store, e, memberId) && !Store.same(e.get("buyerMemberId"), memberId)) {
            throw ApiError.business("无权查看该询价单");
        }
        return e;
    }

    private static Object supplierEnquiry(Call call) throws ApiError {
        return supplierView(call, visibleEnquiry(call, call.body.get("ecId")));
    }

    /** Every standing quote on the enquiry. */
    private static Object allSellers(Call call) throws ApiError {
        JSONObject e = visibleEnquiry(call, call.body.get("ecId"));
        JSONArray rows = new JSONArray();
        for (JSONObject quote : liveQuotes(call.store, e.get("ecId"))) {
            JSONObject row = quoteView(call.store, quote);
            row.put("ecId", String.valueOf(quote.get("ecId")));
            rows.add(row);
        }
        return rows;
    }

    /**
     * The goods of the enquiry with the acting company's prices, and its quote terms:
     * {"resultData": [..], "map": {"enquirySellerPriceInfoDTO": {..}}} (blank terms before a quote).
     */
    private static Object offerEcho(Call call) throws ApiError {
        JSONObject e = visibleEnquiry(call, call.body.get("ecId"));
        JSONObject quote = ownQuote(call, e.get("ecId"));
        JSONObject offer = new JSONObject(true);
        List<JSONObject> lines;
        if (quote == null) {
            lines = new ArrayList<>();
            for (JSONObject goods : goods(call.store, e.get("ecId"))) {
                JSONObject row = new JSONObject(true);
                row.putAll(goods);
                row.put("managerRemark", goods.get("memo"));
                lines.add(row);
            }
            offer.put("ecId", e.get("ecId"));
            offer.put("status", "");
        } else {
            lines = quoteGoods(call.store, quote);
            offer = quoteView(call.store, quote);
            for (String key : new String[]{"carriage", "effectiveDays", "supplyCycle", "goodsTotalPrice", "quoteTotalPrice", "status", "surplusDays"}) {
                offer.put(key, offer.get(key) == null ? null : String.valueOf(offer.get(key)));
            }
        }
        for (JSONObject line : lines) {
            line.put("priceId", line.get("priceId") == null ? null : String.valueOf(line.get("priceId")));
            for (String key : new String[]{"quoteUnitePrice", "quoteTransUnitePrice", "totalOfferAmount"}) {
                line.put(key, line.get(key) == null ? null : String.valueOf(line.get(key)));
            }
        }
        JSONObject map = new JSONObject(true);
        map.put("enquirySellerPriceInfoDTO", offer);
        JSONObject answer = new JSONObject(true);
        answer.put("resultData", lines);
        answer.put("map", map);
        return answer;
    }

    private static double number(Object value, String name) throws ApiError {
        try {
            double d = Double.parseDouble(String.valueOf(value).trim());
            if (d < 0) {
                throw new NumberFormatException();
            }
            return d;
        } catch (NumberFormatException | NullPointerException ex) {
            throw ApiError.business("请填写正确的" + name);
        }
    }

    /** Makes or updates the acting company's quote on an enquiry that is still quoting. */
    private static Object offer(Call call) throws ApiError {
        JSONObject e = visibleEnquiry(call, call.body.get("ecId"));
        JSONObject membership = call.membership();
        if (Store.same(e.get("buyerMemberId"), membership.get("memberId"))) {
            throw ApiError.business("不能对本企业的询价单报价");
        }
        if (e.getIntValue("ecStatus") != 1) {
            throw ApiError.business("该询价单已" + statusText(e.getIntValue("ecStatus")).substring(2) + "，不能报价");
        }
        JSONArray goods = new JSONArray();
        for (Object o : Call.list(call.body, "enquiryPriceGoodsDetailDTOList")) {
            JSONObject line = (JSONObject) o;
            JSONObject price = new JSONObject(true);
            price.put("goodsDetailId", line.get("goodsDetailId"));
            price.put("quoteUnitePrice", number(line.get("quoteUnitePrice"), "商品单价"));
            goods.add(price);
        }
        if (goods.size() != goods(call.store, e.get("ecId")).size()) {
            throw ApiError.business("请为每个商品报价");
        }
        int effectiveDays = (int) number(call.body.get("effectiveDays"), "报价有效期");
        JSONObject quote = ownQuote(call, e.get("ecId"));
        if (quote == null) {
            quote = new JSONObject(true);
            quote.put("priceId", call.store.nextId("enquiryQuotes", "priceId"));
            quote.put("ecId", e.get("ecId"));
            quote.put("supplierId", membership.get("memberId"));
            quote.put("status", 1);
            call.store.table("enquiryQuotes").add(quote);
        }
        JSONObject user = call.user();
        quote.put("contact", membership.getString("acctName"));
        quote.put("contactWay", user == null ? null : user.getString("mobilePhone"));
        quote.put("operMemberId", membership.get("memberId"));
        quote.put("operAcctId", membership.get("acctId"));
        quote.put("carriage", number(call.body.get("carriage"), "运费金额"));
        quote.put("effectiveDays", effectiveDays);
        quote.put("supplyCycle", (int) number(call.body.get("supplyCycle"), "供货周期"));
        quote.put("publishTime", now());
        quote.put("effTime", new SimpleDateFormat(TIME).format(new Date(System.currentTimeMillis() + effectiveDays * 86_400_000L)));
        quote.put("memo", call.body.getString("memo"));
        quote.put("goods", goods);
        return null;
    }

    /** Withdraws the acting company's quote while the enquiry is still quoting. */
    private static Object abandon(Call call) throws ApiError {
        JSONObject e = visibleEnquiry(call, call.body.get("ecId"));
        JSONObject quote = ownQuote(call, e.get("ecId"));
        if (quote == null) {
            throw ApiError.business("您尚未对该询价单报价");
        }
        if (e.getIntValue("ecStatus") != 1) {
            throw ApiError.business("该询价单已" + statusText(e.getIntValue("ecStatus")).substring(2) + "，不能放弃报价");
        }
        quote.put("status", 0);
        return null;
    }
}
