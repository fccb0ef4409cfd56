/*
 * Turns an order's numeric status fields into display data: a title, a short status text, a longer
 * message, a list of flow steps, a progress value and a colour. resolve reads the fields from a
 * list entry, plus status and refuse reason when the entry is an OrderDetailEntity. buildStatus
 * then clamps the sub-statuses to their known ranges and switches on orderStatus to fill a
 * StatusInfo. StatusInfo fields can be written only here, and its colour comes from the type code
 * chosen by that switch.
 */
package cn.lanvelin.vientiane.modular.order.helper;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import cn.lanvelin.vientiane.MyApplication;
import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.order.entity.MyOrderListPageEntity;
import cn.lanvelin.vientiane.modular.order.entity.OrderDetailEntity;

public class OrderStatusMapper {

    /**
     * Type codes drive StatusInfo.getStatusColor; several orderStatus values share one code, so
     * they share a title and colour.
     */
    private static final int    PENDING_CODE  = 1;
    private static final String PENDING_LABEL = "待接单";
    private static final int    DOING_CODE    = 2;
    private static final String DOING_LABEL   = "进行中";
    private static final int    DONE_CODE     = 3;
    private static final String DONE_LABEL    = "交易完结";
    private static final int    REVIEW_CODE   = 4;
    private static final String REVIEW_LABEL  = "待审核";

    /**
     * Keys 1 to 4 match the range that clampStatus enforces for receiveStatus.
     */
    private final ArrayMap<Integer, String> receiveStatusLabels = new ArrayMap<Integer, String>() {
        {
            put(1, "未收货");
            put(2, "待收货");
            put(3, "部分收货");
            put(4, "全部收货");
        }
    };

    /**
     * Keys 1 to 3 match the deliverStatus clamp range.
     */
    private final ArrayMap<Integer, String> deliverStatusLabels = new ArrayMap<Integer, String>() {
        {
            put(1, "待发货");
            put(2, "部分发货");
            put(3, "全部发货完成");
        }
    };

    /**
     * Cases 1 to 6 use normalFlowSteps, case 7 uses applyFlowSteps and case 8 uses
     * cancelFlowSteps.
     */
    private final String[] normalFlowSteps = {"提交订单", "订单确认", "订单发货", "收货完成", "交易完结"};
    private final String[] applyFlowSteps  = {"提交订单", "订单确认", "申请完成", "交易完成"};
    private final String[] cancelFlowSteps = {"提交订单", "订单确认", "申请终止", "交易关闭"};

    private OrderStatusMapper() {
    }

    public static OrderStatusMapper create() {
        return new OrderStatusMapper();
    }

    /**
     * Only an OrderDetailEntity supplies status and refuseReason. A plain list entry therefore
     * gets progress -1, and a rejected order shows an empty reason.
     */
    public StatusInfo resolve(MyOrderListPageEntity.PageData entity) {
        int orderStatus = entity.getOrderStatus();
        Integer deliverStatus = entity.getDeliverStatus();
        Integer receiveStatus = entity.getReceiveStatus();
        Integer earlyFinishType = entity.getEarlyFinishType();

        Integer status = null;
        String refuseReason = null;

        if (entity instanceof OrderDetailEntity) {
            status = ((OrderDetailEntity) entity).getStatus();
            refuseReason = ((OrderDetailEntity) entity).getRefuseReason();
        }

        return buildStatus(orderStatus, status, deliverStatus, receiveStatus, earlyFinishType, refuseReason);
    }

    private StatusInfo buildStatus(int orderStatus,
                                   Integer status,
                                   Integer deliverStatus,
                                   Integer receiveStatus,
                                   Integer earlyFinishType,
                                   String refuseReason) {
        // An out-of-range value becomes null. For example, a receiveStatus of 5 becomes null, and
        // applyDeliveryMessage then treats it like 1.
        Integer receiveStatusSafe = clampStatus(1, 4, receiveStatus);
        Integer deliverStatusSafe = clampStatus(1, 3, deliverStatus);
        Integer earlyFinishTypeSafe = clampStatus(1, 2, earlyFinishType);

        StatusInfo info = new StatusInfo();
        // Converts status to a zero-based progress; for example, status 3 gives 2, and a missing
        // status gives -1.
        info.progress = status == null ? -1 : status - 1;

        // An orderStatus outside 1 to 8 leaves type 0 and title, text, message and steps null,
        // which getStatusColor renders as the done colour.
        switch (orderStatus) {
            case 1:
                info.type = PENDING_CODE;
                info.title = PENDING_LABEL;
                info.message = "订单已生成，\n请等待供应商接单！";
                info.steps = normalFlowSteps;
                info.text = "待接单";
                break;
            case 2:
                info.type = DOING_CODE;
                info.title = DOING_LABEL;
                info.steps = normalFlowSteps;
                applyDeliveryMessage(deliverStatusSafe, receiveStatusSafe, info);
                info.text = describeDeliveryStatus(deliverStatusSafe, receiveStatusSafe);
                break;
            case 3:
                // Code 3 is mapped to the pending type, so it gets the pending title and yellow
                // colour rather than a separate state.
                info.type = PENDING_CODE;
                info.title = PENDING_LABEL;
                info.steps = normalFlowSteps;
                info.message = "供应商已申请改价，\n请您及时处理！";
                info.text = "改价待确认";
                break;
            case 4:
                info.type = DONE_CODE;
                info.title = DONE_LABEL;
                info.steps = normalFlowSteps;
                applyCloseMessage(earlyFinishTypeSafe, refuseReason, info);
                info.text = "交易关闭";
                break;
            case 5:
                info.type = DONE_CODE;
                info.title = DONE_LABEL;
                info.steps = normalFlowSteps;
                info.message = "订单已完结！";
                info.text = DONE_LABEL;
                break;
            case 6:
                info.type = DONE_CODE;
                info.title = DONE_LABEL;
                info.steps = normalFlowSteps;
                info.message = "该订单已提前完结！";
                info.text = "交易提前完结";
                break;
            case 7:
                info.type = REVIEW_CODE;
                info.title = REVIEW_LABEL;
                info.steps = applyFlowSteps;
                // An earlyFinishType of 1 selects the first message; 2, null or any out-of-range
                // value selects the second.
                info.message = (earlyFinishTypeSafe != null && earlyFinishTypeSafe == 1) ? "您已申请提前完结订单，\n等待供应商审核！" : "供应商已申请提前完结订单，\n请您及时进行审核！";
                info.text = "提前完结待审核";
                // Fixed at 2, overriding the value derived from status, so the third step of
                // applyFlowSteps is current.
                info.progress = 2;
                break;
            case 8:
                info.type = REVIEW_CODE;
                info.title = REVIEW_LABEL;
                info.steps = cancelFlowSteps;
                info.message = (earlyFinishTypeSafe != null && earlyFinishTypeSafe == 1) ? "您已申请终止订单，\n等待供应商审核！" : "供应商已申请终止订单，\n请您及时进行审核！";
                info.text = "提前终止待审核";
                // The same override applies to cancelFlowSteps.
                info.progress = 2;
                break;
        }

        return info;
    }

    @NonNull
    private String describeDeliveryStatus(Integer deliverStatusSafe, Integer receiveStatusSafe) {
        // Both lookups use the clamped codes, so a null code finds no label in its map.
        return "发货状态：" + deliverStatusLabels.get(deliverStatusSafe) + "；收货状态：" + receiveStatusLabels.get(receiveStatusSafe);
    }

    /**
     * earlyFinishType 1 gives the cancelled message. Anything else, including null, is reported as
     * a supplier rejection.
     */
    private void applyCloseMessage(Integer earlyFinishTypeSafe, String refuseReason, StatusInfo info) {
        if (earlyFinishTypeSafe != null && earlyFinishTypeSafe == 1) {
            info.message = "您已取消订单，该订单关闭！";
        } else {
            // A null or empty refuseReason leaves the parentheses empty instead of printing null.
            info.message = String.format("供应商拒绝订单，该订单关闭！\n（%s）", TextUtils.isEmpty(refuseReason) ? "" : refuseReason);
        }
    }

    private void applyDeliveryMessage(Integer deliverStatusSafe, Integer receiveStatusSafe, StatusInfo info) {
        // A missing status counts as 1, so an order with no delivery data shows the accepted,
        // awaiting-shipment message.
        deliverStatusSafe = deliverStatusSafe == null ? 1 : deliverStatusSafe;
        receiveStatusSafe = receiveStatusSafe == null ? 1 : receiveStatusSafe;

        // The order of checks matters. For example, deliver 2 with receive 4 reaches the second
        // message, deliver 3 with receive 3 reaches the third, deliver 2 with receive 3 reaches
        // the fourth, and deliver 2 with receive 1 ends in the last branch.
        if (deliverStatusSafe == 1) {
            info.message = "供应商已接单，\n请等待供应商发货！";
        } else if (receiveStatusSafe == 4) {
            info.message = "收发货已完成，\n等待付款及发票处理！";
        } else if (deliverStatusSafe == 3) {
            info.message = "供应商已完成发货，\n请您及时处理收货！";
        } else if (deliverStatusSafe == 2 && receiveStatusSafe == 3) {
            info.message = "供应商已进行部分商品发货，\n请等待供应商继续发货！";
        } else {
            info.message = "供应商已进行部分商品发货，\n请及时进行收货！";
        }
    }

    /**
     * Both bounds are inclusive; for example, clampStatus(1, 3, 0) and clampStatus(1, 3, 4) return
     * null, while clampStatus(1, 3, 3) returns 3.
     */
    private Integer clampStatus(int min, int max, Integer value) {
        if (value == null) return null;
        if (value > max || value < min) return null;
        return value;
    }

    /**
     * Has no setters; only the enclosing mapper assigns these fields, inside buildStatus.
     */
    public static class StatusInfo {
        private int type;
        private String title;
        private String text;
        private String message;
        private int progress;
        private String[] steps;

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public int getProgress() {
            return progress;
        }

        public String[] getSteps() {
            return steps;
        }

        public String getStatusText() {
            return text;
        }

        /**
         * Pending and review types use the yellow resource and doing uses green. Done, or type 0
         * from an unknown orderStatus, uses orange. The resources are read through the application
         * singleton.
         */
        public int getStatusColor() {
            if (type == PENDING_CODE || type == REVIEW_CODE) {
                return MyApplication.getInstance().getResources().getColor(R.color.color_waite_yellow);
            }
            if (type == DOING_CODE) {
                return MyApplication.getInstance().getResources().getColor(R.color.color_doing_green);
            }
            return MyApplication.getInstance().getResources().getColor(R.color.color_done_orange);
        }
    }
}
