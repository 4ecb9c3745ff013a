# Stands in for the two QR payment gateways the app posts signed JSON to: the Alipay side
# (pay.gateway.example) and the WeChat side (pay-gateway.example); a customer's payment is POST stub.example/qr/pay.
import hashlib, time
import qrcode  # Debian's python3-qrcode
from server import png

SEED = "qrgateway.json"
HOSTS = r"pay\.gateway\.example|pay-gateway\.example"
ALI_STATE = {"open": "WAIT_BUYER_PAY", "paid": "TRADE_SUCCESS", "closed": "TRADE_CLOSED"}
WX_STATE = {"open": "NOTPAY", "paid": "SUCCESS", "closed": "REVOKED"}


def routes():
    return [("POST", HOSTS, r"/servlets/binserv/cn\.syman\.pay\.PayServer", gateway),
            ("GET", HOSTS, r"/qr/(\w+)\.png", qr_png),
            ("POST", r"stub\.example", r"/qr/pay", pay),
            ("POST", r"stub\.example", r"/qr/busy", busy)]


def md5(s):
    return hashlib.md5(s.encode("utf-8")).hexdigest()


def fail(code, des):
    return {"status_code": code, "status_des": des}


def gateway(req, m):
    gw, data = req.store["gateways"][req.host], req.json()
    param = data["param"]
    key = gw["developers"].get(data["developer_id"])
    if key is None:
        return fail("AL_DEVELOPER_ERROR", "开发者不存在")
    # sign = md5(md5(developer_id + userkey + time_stamp) + method + sorted k=v&k=v of param + notify_url)
    link = "&".join("%s=%s" % kv for kv in sorted(param.items()))
    head = md5(data["developer_id"] + key + data["time_stamp"])
    if md5(head + data["method"] + link + data["notify_url"]) != data["sign"]:
        return fail("AL_SIGN_ERROR", "签名错误")
    if req.store.get("busy") == data["method"]:
        del req.store["busy"]
        return fail("AL_SYSTEM_ERROR", "系统繁忙，请稍后再试")
    fn = METHODS.get((gw["kind"], data["method"]))
    if fn is None:
        return fail("AL_METHOD_ERROR", "接口不存在")
    if param.get("customer_id") not in gw["customers"]:
        return fail("AL_CUSTOMER_ERROR", "商户不存在")
    trade = req.store["trades"].get("%s/%s" % (param["customer_id"], param["out_trade_no"]))
    return {"status_code": "AL_SUCCESS", "status_des": "成功", "response": fn(req, gw, param, trade)}


def new_trade(req, gw, p):
    req.store["seq"] += 1
    t = {"id": "%08d" % req.store["seq"], "gateway": gw["kind"], "customer_id": p["customer_id"],
         "out_trade_no": p["out_trade_no"], "total_fee": p["total_fee"], "state": "open", "trade_no": ""}
    req.store["trades"]["%s/%s" % (t["customer_id"], t["out_trade_no"])] = t
    return t


def ali(body):
    return {"is_success": "T", "response": {"alipay": body}}


def ali_fail(des):
    return ali({"result_code": "FAIL", "detail_error_des": des})


def ali_precreate(req, gw, p, t):
    if t and t["state"] != "open":
        return ali_fail("交易已经支付" if t["state"] == "paid" else "交易已经关闭")
    try:
        assert float(p.get("total_fee")) > 0
    except Exception:
        return ali_fail("交易金额无效")
    if not t:
        t = new_trade(req, gw, p)
        t["qr_code"] = "https://qr.alipay.example/" + md5("%s/%s/%s" % (t["customer_id"], t["out_trade_no"], t["id"]))[:16]
    return ali({"result_code": "SUCCESS", "pic_url": "%s/qr/%s.png" % (req.base_url, t["id"])})


def ali_query(req, gw, p, t):
    if not t:
        return ali_fail("交易不存在")
    return ali({"result_code": "SUCCESS", "trade_status": ALI_STATE[t["state"]], "trade_no": t["trade_no"]})


def ali_revoke(req, gw, p, t):
    if not t:
        return ali_fail("交易不存在")
    t["state"] = "closed"
    return ali({"result_code": "SUCCESS"})


WX_MISSING = {"return_code": "SUCCESS", "result_code": "FAIL", "err_code_des": "此交易订单号不存在"}


def wx_unifiedorder(req, gw, p, t):
    fee = p.get("total_fee")
    if not (isinstance(fee, str) and fee.isdigit() and int(fee) > 0):
        return {"return_code": "FAIL", "return_msg": "invalid total_fee"}
    if t and t["state"] != "open":
        return {"return_code": "SUCCESS", "result_code": "FAIL",
                "err_code_des": "该订单已支付" if t["state"] == "paid" else "该订单已关闭"}
    if not t:
        t = new_trade(req, gw, p)
        t["code_url"] = "weixin://wxpay/bizpayurl?pr=" + md5("%s/%s/%s" % (t["customer_id"], t["out_trade_no"], t["id"]))[:12]
    return {"return_code": "SUCCESS", "result_code": "SUCCESS", "code_url": t["code_url"]}


def wx_query(req, gw, p, t):
    if not t:
        return WX_MISSING
    return {"return_code": "SUCCESS", "result_code": "SUCCESS", "trade_state": WX_STATE[t["state"]],
            "transaction_id": t["trade_no"]}


def wx_reverse(req, gw, p, t):
    if not t:
        return WX_MISSING
    t["state"] = "closed"
    return {"return_code": "SUCCESS", "result_code": "SUCCESS"}


METHODS = {("alipay", "aliPayPrecreate"): ali_precreate, ("alipay", "aliPayQuery"): ali_query,
           ("alipay", "aliPayRevoke"): ali_revoke, ("wechat", "weChatUnifiedorder"): wx_unifiedorder,
           ("wechat", "weChatOrderQuery"): wx_query, ("wechat", "weChatReverse"): wx_reverse}


def pay(req, m):
    """Control: the buyer pays the latest open trade with ?out_trade_no=, on either gateway."""
    no = req.query.get("out_trade_no", "")
    open_ = [t for t in req.store["trades"].values() if t["out_trade_no"] == no and t["state"] == "open"]
    if not open_:
        return 404, "text/plain; charset=utf-8", ("没有待支付的交易: " + no).encode("utf-8")
    t = max(open_, key=lambda t: t["id"])
    t["state"] = "paid"
    t["trade_no"] = ("2" if t["gateway"] == "alipay" else "4") + time.strftime("%Y%m%d%H%M%S") + t["id"]
    return t


def busy(req, m):
    """Control: the gateway answers the next request with ?method= by a system error."""
    req.store["busy"] = req.query.get("method")
    return {"busy": req.store["busy"]}


def qr_png(req, m):
    """The code picture of an Alipay trade: a QR code of its code text, made with Debian's python3-qrcode."""
    t = next((t for t in req.store["trades"].values() if t["id"] == m.group(1) and "qr_code" in t), None)
    if not t:
        return 404, "text/plain", b"no such code"
    code = qrcode.QRCode(border=4)
    code.add_data(t["qr_code"])
    dark, s = code.get_matrix(), 8  # modules with the quiet zone, pixels a module
    return png(len(dark) * s, lambda x, y: b"\0" if dark[y // s][x // s] else b"\xff", 0)
