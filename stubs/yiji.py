# Stand-in for the YiJi payment gateway the SDK talks to (SdkClient.SERVER_URL): signed form POSTs to
# /gateway dispatched on `service`, bank icons, GET http://stub.example/yiji/sms?mobile= to read SMS codes and
# GET http://stub.example/yiji/icons for how often each bank icon was fetched, GET http://stub.example/yiji/cards for
# the cards and their balances.
import hashlib, json, random, time
from server import png

SEED = "yiji.json"
HOST = r"yiji\.gateway\.example"
SERVICES = {}
PAYABLE = "WAIT_BUYER_PAY"


class Fail(Exception):
    def __init__(self, code, msg):
        self.out = {"resultCode": code, "resultMessage": msg}


def service(name):
    def reg(f):
        SERVICES[name] = f
        return f
    return reg


def sign_of(p, key):
    text = "&".join("%s=%s" % (k, p[k]) for k in sorted(p) if k != "sign")
    return hashlib.md5((text + key).encode("utf-8")).hexdigest()


def money(v):
    try:
        return round(float(v), 2)
    except (TypeError, ValueError):
        raise Fail("PARAM_ERROR", "金额格式错误")


def next_no(st, prefix):
    st["seq"] += 1
    return "%s%s%04d" % (prefix, time.strftime("%Y%m%d%H%M%S"), st["seq"])


def bank_of(st, card_no):
    """The supported bank entry whose BIN starts the card number, or None."""
    hits = [b for b in st["banks"] for bin_ in b["bins"] if (card_no or "").startswith(bin_)]
    return hits[0] if hits else None


def bank_out(b, base):
    return {k: b[k] for k in ("bankCode", "bankName", "cardType", "singleMaxAmount", "dailyMaxAmount")} | {
        "smallIcon": "%s/icons/%s.png" % (base, b["bankCode"])}


def card_out(st, bound):
    c, b = st["cards"].get(bound["cardNo"], {}), bank_of(st, bound["cardNo"]) or {}
    return {"bindId": bound["bindId"], "bankAccountNo": bound["cardNo"], "bankCardNo": bound["cardNo"],
            "bankCode": b.get("bankCode", ""), "bankName": b.get("bankName", ""), "cardType": b.get("cardType", ""),
            "bankCardType": "DEBIT" if b.get("cardType") == "DEBIT_CARD" else "CREDIT",
            "mobileNo": c.get("mobileNo", ""), "realName": c.get("realName", "")}


def member(st, user_id):
    m = st["members"].get(user_id or "")
    if not m:
        raise Fail("USER_NOT_EXIST", "用户不存在")
    return m


def trade(st, p, payable=False):
    t = st["trades"].get(p.get("tradeNo") or "")
    if not t or t["partnerId"] != p.get("partnerId"):
        raise Fail("TRADE_NOT_EXIST", "交易不存在")
    if payable and t["tradeStatus"] != PAYABLE:
        raise Fail("TRADE_STATUS_ERROR", "交易状态不允许支付")
    return t


def payer(st, t):
    """The member logged in for the trade, else the partner's user."""
    return member(st, t["buyerId"]) if t["buyerId"] else st["partnerUsers"][t["buyerPartnerUserId"]]


def send_sms(st, mobile, text="{captcha}"):
    if len(mobile or "") != 11 or not mobile.isdigit():
        raise Fail("PARAM_ERROR", "手机号格式错误")
    code = "%06d" % random.randint(0, 999999)
    st["sms"][mobile] = code
    print("[yiji sms] %s: %s" % (mobile, text.replace("{captcha}", code)), flush=True)


def check_sms(st, mobile, code):
    if not mobile or not code or st["sms"].get(mobile) != code:
        raise Fail("VERIFY_CODE_VALIDATE_FAIL", "短信验证码错误")


def check_pay_pwd(acc, pwd):
    if acc.get("pwdErrors", 0) >= 3:
        raise Fail("THREE_TIMES_ERROR", "支付密码错误已达3次，账户已锁定")
    if not acc.get("payPwd") or acc["payPwd"] != pwd:
        acc["pwdErrors"] = acc.get("pwdErrors", 0) + 1
        if acc["pwdErrors"] >= 3:
            raise Fail("THREE_TIMES_ERROR", "支付密码错误已达3次，账户已锁定")
        raise Fail("WRONG_PASSWORD", "支付密码错误")
    acc["pwdErrors"] = 0


def check_card(st, card_no, real_name="", cert_no="", valid="", cvv2="", fail_code="PAY_FAIL"):
    """Bank support, then the card's holder data and (credit cards) expiry/CVN; returns the card."""
    b = bank_of(st, card_no)
    if not b:
        raise Fail("BANK_NOT_SUPPORT", "不支持的银行卡")
    c = st["cards"].get(card_no)
    if not c:
        raise Fail(fail_code, "银行卡不存在")
    if (real_name and real_name != c["realName"]) or (cert_no and cert_no != c["certNo"]):
        raise Fail(fail_code, "持卡人信息与银行卡不一致")
    if b["cardType"] == "CREDIT_CARD" and (valid != c.get("validYYMM") or cvv2 != c.get("cvv2")):
        raise Fail(fail_code, "信用卡有效期或CVN2错误")
    return b, c


def settle(st, t, b, c):
    """Debits the card for the trade and finishes it."""
    amount = float(t["tradeAmount"])
    if b["singleMaxAmount"] != "不限额" and amount > float(b["singleMaxAmount"]):
        raise Fail("PAY_FAIL", "超过银行单笔限额%s元" % b["singleMaxAmount"])
    if float(c["balance"]) < amount:
        raise Fail("NO_MONEY", "银行卡余额不足")
    c["balance"] = "%.2f" % (float(c["balance"]) - amount)
    t["tradeStatus"] = "TRADE_FINISHED"
    return {"tradeNo": t["tradeNo"], "resultMessage": "支付成功"}


@service("tradeCreate")
def trade_create(st, p, req):
    partner = st["partners"][p["partnerId"]]
    if p.get("sellerUserId") != partner["sellerUserId"]:
        raise Fail("SELLER_NOT_EXIST", "卖家不存在")
    amount = money(p.get("amount"))
    if amount <= 0:
        raise Fail("PARAM_ERROR", "交易金额必须大于0")
    no = next_no(st, "")
    buyer = p.get("buyerUserId") or ""
    st["trades"][no] = {
        "tradeNo": no, "outOrderNo": p.get("outBizNo", ""), "partnerId": p["partnerId"],
        "sellerRealName": partner["sellerRealName"],
        "tradeAmount": "%.2f" % amount, "swapAmount": amount, "swapCurrency": p.get("currency") or "CNY",
        "currency": p.get("currency") or "CNY", "rate": 1.0, "tradeName": p.get("tradeName", ""),
        "orderType": p.get("orderType", "1"), "buyerPartnerUserId": p.get("buyerPartnerUserId", ""),
        "buyerId": buyer, "createBuyerId": buyer, "createOrderType": p.get("orderType", "1"), "tradeStatus": PAYABLE}
    return {"tradeNo": no}


@service("queryTradeInfo")
def query_trade(st, p, req):
    t = trade(st, p)
    who = payer(st, t)
    return {k: t[k] for k in ("tradeNo", "outOrderNo", "sellerRealName", "tradeAmount", "swapAmount", "swapCurrency",
                              "rate", "buyerId", "orderType", "tradeStatus", "tradeName", "currency")} | {
        "realName": who["realName"], "certNo": who["certNo"]}


@service("querySupportBank")
def query_support_bank(st, p, req):
    debit_only = p.get("type") == "2"
    if p.get("cardNo"):
        b = bank_of(st, p["cardNo"])
        if not b or (debit_only and b["cardType"] != "DEBIT_CARD"):
            return {"resultCode": "BANK_NOT_SUPPORT", "resultMessage": "不支持该银行卡", "banks": []}
        banks = [b]
    else:
        banks = [b for b in st["banks"] if not debit_only or b["cardType"] == "DEBIT_CARD"]
    return {"banks": [bank_out(b, req.base_url) for b in banks]}


@service("getVerifyCode")
def get_verify_code(st, p, req):
    send_sms(st, p.get("mobileNo"))
    if p.get("tradeNo"):
        st["tradeSms"][p["tradeNo"]] = p["mobileNo"]
    return {"resultMessage": "短信已发送"}


@service("validateVerifyCode")
def validate_verify_code(st, p, req):
    check_sms(st, st["tradeSms"].get(p.get("tradeNo") or ""), p.get("code"))
    return {}


@service("smsCaptchaSend")
def sms_captcha_send(st, p, req):
    send_sms(st, p.get("mobileNo"), p.get("template") or "{captcha}")
    cid = "%016x" % random.getrandbits(64)
    st["captchas"][cid] = p["mobileNo"]
    return {"captchaId": cid, "resultMessage": "短信已发送"}


@service("smsCaptchaVerify")
def sms_captcha_verify(st, p, req):
    check_sms(st, st["captchas"].get(p.get("captchaId") or ""), p.get("code"))
    return {}


@service("validateBankCard")
def validate_bank_card(st, p, req):
    b, c = check_card(st, p.get("cardNo"), p.get("realName"), p.get("certNo"), p.get("validYYMM", ""),
                      p.get("cvv2", ""), "CARD_INFO_NOT_MATCH")
    if p.get("mobile") != c["mobileNo"]:
        raise Fail("CARD_INFO_NOT_MATCH", "银行预留手机号不一致")
    return {"resultMessage": "验证通过"}


@service("mobilePay")
def mobile_pay(st, p, req):
    t = trade(st, p, True)
    pact = st["pacts"].get(p.get("pactNo") or "", {})
    check_sms(st, p.get("mobile") or pact.get("mobile") or st["tradeSms"].get(t["tradeNo"]), p.get("smsCode"))
    b, c = check_card(st, p.get("cardNo"), p.get("realName"), p.get("certNo"), p.get("validYYMM", ""),
                      p.get("cvv2", ""))
    out = settle(st, t, b, c)
    if p.get("setPwd") == "true":
        payer(st, t)["payPwd"] = p.get("payPwd", "")
    return out


@service("mobileBindPay")
def mobile_bind_pay(st, p, req):
    t = trade(st, p, True)
    who = payer(st, t)
    if p.get("cardNo") not in [x["cardNo"] for x in who["cards"]]:
        raise Fail("CARD_NOT_BIND", "银行卡未绑定")
    check_pay_pwd(who, p.get("payPwd"))
    check_sms(st, p.get("mobileNo") or st["tradeSms"].get(t["tradeNo"]), p.get("smsCode"))
    b, c = check_card(st, p["cardNo"], "", "", p.get("validYYMM", ""), p.get("cvv2", ""))
    return settle(st, t, b, c)


@service("mpayPFPay")
def nfc_pay(st, p, req):
    t = trade(st, p, True)
    b, c = bank_of(st, p.get("cardNo")), st["cards"].get(p.get("cardNo") or "", {})
    if b and b["bankCode"] == "CMB" and b["cardType"] == "DEBIT_CARD" and not (p.get("validYYMM") and p.get("cvn2")):
        raise Fail("NFC_VERIFY_FAIL", "请输入卡片有效期和CVN2")
    if (p.get("validYYMM") or p.get("cvn2")) and (p.get("validYYMM"), p.get("cvn2")) != (c.get("validYYMM"), c.get("cvv2")):
        raise Fail("NFC_VERIFY_FAIL", "卡片有效期或CVN2错误")
    # the chip read vouches for expiry/CVN, so check_card gets the card's own
    b, c = check_card(st, p.get("cardNo"), p.get("realName"), p.get("certNo"), c.get("validYYMM"), c.get("cvv2"))
    return settle(st, t, b, c)


@service("mobileAddBankCard")
def mobile_add_bank_card(st, p, req):
    m = member(st, p.get("buyerId"))
    card_no = p.get("cardNo")
    if card_no in [x["cardNo"] for x in m["cards"]]:
        raise Fail("CARD_ALREADY_BIND", "该银行卡已绑定")
    b, c = check_card(st, card_no, m["realName"], m["certNo"], p.get("expYYMM", ""), p.get("cvv2", ""),
                      "CARD_INFO_NOT_MATCH")
    if p.get("mobile") != c["mobileNo"]:
        raise Fail("CARD_INFO_NOT_MATCH", "银行预留手机号不一致")
    send_sms(st, p["mobile"])
    pact = next_no(st, "PACT")
    st["pacts"][pact] = {"userId": p["buyerId"], "cardNo": card_no, "mobile": p["mobile"]}
    return {"pactNo": pact, "resultMessage": "验证码已发送"}


@service("mobileConfirmBind")
def mobile_confirm_bind(st, p, req):
    pact = st["pacts"].get(p.get("pactNo") or "")
    if not pact or (p.get("userId") and p["userId"] != pact["userId"]):
        raise Fail("PACT_NOT_EXIST", "签约申请不存在")
    check_sms(st, pact["mobile"], p.get("smsCode"))
    m = member(st, pact["userId"])
    if pact["cardNo"] not in [x["cardNo"] for x in m["cards"]]:
        m["cards"].append({"bindId": next_no(st, "B"), "cardNo": pact["cardNo"]})
    del st["pacts"][p["pactNo"]]
    return {"resultMessage": "绑卡成功"}


@service("queryBindCard")
def query_bind_card(st, p, req):
    t = st["trades"].get(p.get("tradeNo") or "")
    if (t and t["orderType"] == "2") or (not t and p.get("buyerId")):
        m = member(st, p.get("buyerId") or t["buyerId"])
        return {"bankCards": [card_out(st, x) for x in m["cards"]]}
    pu = st["partnerUsers"].get(p.get("partnerUserId") or "")
    if not pu or not pu["cards"]:
        raise Fail("NO_BIND_CARD", "用户未绑定银行卡")
    return card_out(st, pu["cards"][0])


@service("commonQueryIntegrateQuota")
def query_quota(st, p, req):
    infos = []
    for o in json.loads(p.get("orderInfos") or "[]"):
        m = member(st, o.get("userId"))
        quota = st["rankQuota"].get(m["certifyRank"])
        if "A" in m["certifyStatus"]:
            ind = "PROCESSING"
        elif m["certifyStatus"] == "U":
            ind = "QUICK"
        elif m["certExpireDate"] and m["certExpireDate"] < time.strftime("%Y-%m-%d"):
            ind = "UPDATE"
        elif quota is None or money(o.get("amount")) <= float(quota):
            ind = "NONE"
        else:
            ind = "NORMAL"
        infos.append({"userId": o.get("userId"), "operation": o.get("operation"), "certifyIndicate": ind})
    return {"resultInfos": infos}


@service("mpayQueryUserInfo")
def query_user_info(st, p, req):
    m = member(st, p.get("userId"))
    return {k: m[k] for k in ("realName", "balance", "certifyRank", "certifyStatus", "mobileNo", "runtimeStatus",
                              "userStatus")} | {"userId": p["userId"], "mPayStatus": "T" if m["payPwd"] else "F"}


@service("mpayQueryCertifyStatus")
def query_certify_status(st, p, req):
    m = member(st, p.get("userId"))
    return {"certifyStatus": m["certifyStatus"], "timestamp": m["certifyTime"]}


@service("uploadCertifyImages")
def upload_certify(st, p, req):
    m = member(st, p.get("userId"))
    files = req.multipart()[1]
    valid = p.get("certValidDate") or ""
    if not files.get("frontImage") or not files.get("backImage"):
        raise Fail("PARAM_ERROR", "请上传身份证正反面照片")
    m.update(certifyStatus="A", certifyTime=str(int(time.time() * 1000)),
             certExpireDate=valid if len(valid) == 10 else "")  # no date = long-term ID
    return {"resultMessage": "上传成功，等待审核"}


@service("mobileLogin")
def mobile_login(st, p, req):
    uid = next((k for k, m in st["members"].items() if m["userName"] == p.get("userName")), None)
    pwd = (p.get("password") or "").rsplit(",", 1)[-1]
    if not uid or st["members"][uid]["password"] != pwd:
        raise Fail("USER_PASSWORD_ERROR", "用户名或密码错误")
    m = st["members"][uid]
    t = st["trades"].get(p.get("tradeNo") or "")
    if t and t["tradeStatus"] == PAYABLE:
        t.update(buyerId=uid, orderType="2")
    return {k: m[k] for k in ("userStatus", "certifyStatus", "mobileNo", "realName")} | {"userId": uid}


@service("mobileLogout")
def mobile_logout(st, p, req):
    t = st["trades"].get(p.get("tradeNo") or "")
    if t and t["tradeStatus"] == PAYABLE:
        t.update(buyerId=t["createBuyerId"], orderType=t["createOrderType"])
    return {"resultMessage": "已退出"}


@service("resetMPayPwd")
def reset_pay_pwd(st, p, req):
    m = member(st, p.get("userId"))
    if p.get("certNo") != m["certNo"] or p.get("realName") != m["realName"]:
        raise Fail("IDENTITY_NOT_MATCH", "身份信息不一致")
    if p.get("type") == "UPDATE":
        m.update(payPwd=p.get("newPwd", ""), pwdErrors=0)
    return {}


@service("mpayWithdraw")
def withdraw(st, p, req):
    m = member(st, p.get("userId"))
    check_pay_pwd(m, p.get("payPwd"))
    card = next((x for x in m["cards"] if x["bindId"] == p.get("bindId")), None)
    if not card or card_out(st, card)["bankCardType"] != "DEBIT":
        raise Fail("CARD_NOT_BIND", "提现银行卡无效")
    amount = money(p.get("amount"))
    if amount <= 0 or amount > float(m["balance"]):
        raise Fail("BALANCE_NOT_ENOUGH", "提现金额超过可用余额")
    m["balance"] = "%.2f" % (float(m["balance"]) - amount)
    return {"resultMessage": "提现申请成功"}


@service("bankCardBindingList")
def binding_list(st, p, req):
    return {"bankCards": [card_out(st, x) for x in member(st, p.get("userId"))["cards"]]}


def gateway(req, m):
    st = req.store
    multipart = req.headers.get("Content-Type", "").startswith("multipart/")
    p = req.multipart()[0] if multipart else req.form()
    partner = st["partners"].get(p.get("partnerId") or "")
    if not partner:
        return {"resultCode": "PARTNER_NOT_EXIST", "resultMessage": "商户不存在"}
    if p.get("sign") != sign_of(p, partner["key"]):
        return {"resultCode": "SIGN_ERROR", "resultMessage": "签名错误"}
    func = SERVICES.get(p.get("service"))
    if not func:
        return {"resultCode": "SERVICE_NOT_EXIST", "resultMessage": "服务不存在"}
    try:
        out = func(st, p, req)
    except Fail as f:
        return f.out
    return {"resultCode": "EXECUTE_SUCCESS", "resultMessage": "成功"} | out


def icon(req, m):
    if m.group(1) not in {b["bankCode"] for b in req.store["banks"]}:
        return 404, "text/plain", b"no such bank icon"
    fetched = req.store.setdefault("iconFetches", {})
    fetched[m.group(1)] = fetched.get(m.group(1), 0) + 1
    rgb = hashlib.md5(m.group(1).encode()).digest()[:3]
    return png(48, lambda x, y: rgb)


def sms(req, m):
    mobile = req.query.get("mobile", "")
    return {"mobile": mobile, "code": req.store["sms"].get(mobile)}


def routes():
    return [("POST", HOST, "/gateway", gateway),
            ("GET", HOST, r"/icons/([A-Za-z0-9_]+)\.png", icon),
            ("GET", r"stub\.example", "/yiji/sms", sms),
            ("GET", r"stub\.example", "/yiji/icons", lambda req, m: req.store.get("iconFetches", {})),
            ("GET", r"stub\.example", "/yiji/cards", lambda req, m: req.store["cards"])]
