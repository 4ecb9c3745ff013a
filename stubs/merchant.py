# Stands in for the merchant's own servers (login, pay methods, update check, orders and bills, members
# and wallet top-up, goods shelf and upload, WeChat and "online" messages, feedback) on every host the app names.
import hashlib, re, time
from server import png

SEED = "merchant.json"
HOSTS = (r"api\.merchant\.example|service\.example|update\.example|mwx\.collection\.example|mwx\.shop\.example|"
         r"api\.collection\.example|api\.payhub\.example|api\.shop\.example|shop\.example|feedback-service\.example|"
         r"bills\.example")
S = "([^/]*)"
PAGE_DAYS = 2  # days of bills on one page
STATES = {"shenhe_state": 3, "pay_state": 5, "send_type": 6, "order_state": 3}  # name -> highest code
PAY_ZH = {1: "已支付", 2: "未支付", 3: "申请退款", 4: "退款成功", 5: "退款失败"}
# goods upload: stored field -> the part the app sends it in
UPLOAD = {"goods_text_ch": "chname", "goods_text_en": "enname", "price_net": "price_s", "price_real": "price_x",
          "inside_price": "price_g", "storage_real": "inventory", "virtual_sales_num": "sales",
          "inner_index": "inner_index", "goods_id_ext": "goods_id_ext", "goods_status": "shelves",
          "send_type": "delivery", "is_public": "release", "is_red": "recommended", "open_points": "moneytype"}


def routes():
    r = [("GET", r"/main/api_alipay/check_shop/shop_name/" + S, check_shop),
         ("GET", r"/api/alipay/login/username/%s/pwd/(.*)/org_id/%s" % (S, S), login),  # a password may hold "/"
         ("GET", r"/api/alipay/pay_type/org_id/" + S, pay_types),
         ("GET", r"/api/software/software_version/org_id/%s/software_name_en/%s" % (S, S), version),
         ("GET", r"/api/alipay/new_bills/org_id/%s/time/%s/staff_id/%s" % (S, S, S), new_bills),
         ("GET", r"/api/wx_user_message_log/return_list/db_token/%s/list_time/%s/select_num/%s/message_type/%s"
          % (S, S, S, S), new_messages),
         ("GET", r"/api/wx_user_message_log/return_list/db_token/%s/message_type/%s(?:/(?:(phone_number|name)/(.*))?)?"
          % (S, S), messages),
         ("GET", r"/api/alipay/message_online/org_id/" + S, online_messages),
         ("GET", r"/api/alipay/check_user/db_token/%s/phone_number/%s" % (S, S), check_user),
         ("POST", r"/api/alipay/order/org_id/" + S, new_order),
         ("GET", r"/api/alipay/pay/org_id/%s/order_id/%s(?:/user_id/%s)?/pay_type/%s(?:/order_pay_log_id/%s)?"
          % (S, S, S, S, S), pay),
         ("GET", r"/api/alipay/delete_order/order_id/%s/goods_order_num/%s/org_id/%s" % (S, S, S), delete_order),
         ("GET", r"/api/alipay/check_phone/org_id/%s/phone/%s" % (S, S), check_phone),
         ("GET", r"/api/alipay/electronic_wallet_alipay/org_id/%s/staff_id/%s/phone/%s/percentage_num/%s"
          % (S, S, S, S), top_up),
         ("GET", r"/api/alipay/(bills|bills_alipay)/org_id/%s/day/%s/staff_id/%s" % (S, S, S), bills),
         ("GET", r"/api/alipay/order_info/org_id/%s/order_id/%s" % (S, S), order_info),
         ("GET", r"/api/alipay/change_state/order_id/%s/state/%s/type/%s/org_id/%s" % (S, S, S, S), change_state),
         ("GET", r"/api/alipay/storage_rack/org_id/" + S, storage_rack),
         ("GET", r"/uploads/goods/(\w+)", picture),
         ("GET", r"/api/shopuploading/selecttt/goods_id/%s/org_id/%s" % (S, S), goods_details),
         ("POST", r"/api/shopuploading/shop/", upload_goods),
         ("GET", r"/api/software/software_class/org_id/%s/software_name_en/%s" % (S, S), feedback_classes),
         ("POST", r"/api/software/software_feedback/org_id/" + S, feedback)]
    return [(method, HOSTS, path, f) for method, path, f in r] + [
        ("GET", r"stub\.example", r"/merchant/state", state),
        ("POST", r"stub\.example", r"/merchant/message", add_message),
        ("POST", r"stub\.example", r"/merchant/(software|shop)", set_fields)]


def fail(info):
    return {"status": 0, "info": info}


NO_SHOP = fail("商户不存在")


def money(v):
    return "%.2f" % float(v)


def num(v):
    v = float(v)
    return str(int(v)) if v == int(v) else str(v)


def next_id(req):
    req.store["seq"] += 1
    return str(req.store["seq"])


def member(shop, user_id="", phone=""):
    return next((u for u in shop["members"]
                 if (user_id and u["user_id"] == user_id) or (phone and u["phone"] == phone)), None)


def find_order(shop, oid):
    return next((o for o in shop["orders"] if o["order_id"] == oid), None)


def day_of(t):
    return time.strftime("%Y-%m-%d", time.localtime(int(t)))


# A. login

def check_shop(req, m):
    name = m.group(1)
    for org, shop in req.store["shops"].items():
        if name in (shop["shop_name"], shop["display_name"]):
            return {"status": 1, "info": org, "shop_name": shop["display_name"]}
    return NO_SHOP


def login(req, m):
    user, pwd, org = m.groups()
    shop = req.store["shops"].get(org)
    if not shop:
        return NO_SHOP
    s = next((s for s in shop["staff"] if s["username"] == user and s["password"] == pwd), None)
    if not s:
        return fail("用户名或密码错误")
    return {"status": 1, "info": {"id": s["id"], "alipay_order_open": shop["alipay_order_open"],
                                  "alipay_electronic_wallet_open": shop["alipay_electronic_wallet_open"]}}


def pay_types(req, m):
    shop = req.store["shops"].get(m.group(1))
    return {"status": 1, "info": shop["pay_types"]} if shop else NO_SHOP


# B. update check and K. feedback (status 0 is success for the version and the class list)

def version(req, m):
    sw = req.store["software"].get(m.group(2))
    if not sw:
        return {"status": 1, "info": "软件不存在"}
    return {"status": 0, "info": {k: sw[k] for k in ("software_version", "version_type", "download_url",
                                                     "software_synopsis_zh")}}


def feedback_classes(req, m):
    sw = req.store["software"].get(m.group(2))
    if m.group(1) not in req.store["shops"] or not sw:
        return {"status": 1, "info": "软件不存在" if sw is None else "商户不存在"}
    return {"status": 0, "info": [dict(c, software_name_list_id=sw["id"]) for c in sw["classes"]]}


def feedback(req, m):
    if m.group(1) not in req.store["shops"]:
        return NO_SHOP
    f = req.json()
    sw = next((s for s in req.store["software"].values() if s["id"] == str(f.get("software_name_list_id"))), None)
    if not sw or not any(c["id"] == str(f.get("class_id")) for c in sw["classes"]):
        return fail("反馈类别不存在")
    if not str(f.get("content", "")).strip():
        return fail("请输入反馈内容")
    f = {k: str(f.get(k, "")) for k in
         ("user_id", "software_name_list_id", "class_id", "contact_information", "content")}
    req.store["feedbacks"].append(dict(f, id=next_id(req), org_id=m.group(1), create_time=int(time.time())))
    return {"status": 1, "info": "提交成功"}


# C. polling service

def stamp(req, items, field):
    """The time of a new item: now, but after every item and every poll answer so far, so that a poll that
    counts the items after the time it was given counts each new item once."""
    return max([int(time.time()), req.store.get("polled", 0) + 1] + [x[field] + 1 for x in items])


def polled(req, items, field):
    """The server time a poll answers: now, or the newest item's time if that is later."""
    req.store["polled"] = max([int(time.time())] + [x[field] for x in items])
    return req.store["polled"]


def new_bills(req, m):
    org, since, staff = m.groups()
    shop = req.store["shops"].get(org)
    n = len([o for o in shop["orders"] if o["time"] > int(since)]) if shop and since.isdigit() else 0
    return {"status": 1 if n else 0, "info": polled(req, shop["orders"] if shop else [], "time")}


def new_messages(req, m):
    shop = req.store["shops"].get(m.group(1))
    if not shop:
        return NO_SHOP
    since = int(m.group(2)) if m.group(2).isdigit() else 0
    new = [x for x in shop["messages"] if x["create_time"] > since]
    basis = {"select_all_num": str(len(new)), "list_time": polled(req, shop["messages"], "create_time")}
    return {"status": 1, "data": {"basis": basis}}


# J. messages

def messages(req, m):
    org, kind, field, q = m.groups()
    shop = req.store["shops"].get(org)
    if not shop:
        return NO_SHOP
    rows = [x for x in shop["messages"] if not field or q in x[field]]
    return {"status": 1, "data": {"data": sorted(rows, key=lambda x: x["create_time"])}}


def online_messages(req, m):
    shop = req.store["shops"].get(m.group(1))
    if not shop:
        return NO_SHOP
    return {"status": 1, "data": {"data": sorted(shop["online_messages"], key=lambda x: x["create_time"])}}


def add_message(req, m):
    """Control: a WeChat follower leaves the first shop a message now ({name, phone_number, message_info})."""
    f = req.json()
    shop = next(iter(req.store["shops"].values()))
    msg = {"name": f.get("name", ""), "phone_number": f.get("phone_number", ""),
           "create_time": stamp(req, shop["messages"], "create_time"), "message_info": f.get("message_info", "")}
    shop["messages"].append(msg)
    return msg


# D, E. members, orders, payment, top-up

def check_user(req, m):
    shop = req.store["shops"].get(m.group(1))
    if not shop:
        return NO_SHOP
    u = member(shop, phone=m.group(2))
    if not u:
        return fail("会员不存在")
    return {"status": 1, "info": {"name": u["name"], "e_card": u["e_card"], "user_id": u["user_id"]}}


def new_order(req, m):
    shop = req.store["shops"].get(m.group(1))
    if not shop:
        return NO_SHOP
    f = req.json()
    try:
        total = float(f["total_price"])
    except ValueError:
        return fail("订单数据错误")
    if total <= 0:
        return fail("订单金额错误")
    goods = []
    for g in f["info"]:
        known = next((x for x in shop["goods"] if x["goods_id"] == str(g["goods_id"])), {})
        goods.append({"goods_id": str(g["goods_id"]), "goods_name": g["goods_name"],
                      "num": num(g["order_number"]), "price": known.get("price_real", "0.00")})
    phone = str(f.get("phone_number") or "")
    u = member(shop, str(f.get("user_id") or ""), phone)
    now, oid = stamp(req, shop["orders"], "time"), next_id(req)
    o = {"order_id": oid, "order_num": time.strftime("%Y%m%d", time.localtime(now)) + oid, "order_type": "2",
         "time": now, "total_price": money(total), "user_id": u["user_id"] if u else "",
         "phone_number": phone or (u["phone"] if u else ""), "goods": goods, "pay_type": "", "trade_no": "",
         "shenhe_state": 1, "pay_state": 2, "send_type": 1, "order_state": 1}
    shop["orders"].append(o)
    return {"status": 1, "info": {"order_id": oid, "order_num": o["order_num"], "name": u["name"] if u else "",
                                  "time": str(now)}}


def pay(req, m):
    org, oid, user_id, pay_type, trade_no = m.groups()
    shop = req.store["shops"].get(org)
    if not shop:
        return NO_SHOP
    o = find_order(shop, oid)
    if not o:
        return fail("订单不存在")
    if o["pay_state"] == 1:
        return fail("订单已支付")
    if not any(p["pay_code"] == pay_type for p in shop["pay_types"]):
        return fail("支付方式不存在")
    u = member(shop, user_id or "")
    if u and not o["user_id"]:
        o["user_id"] = u["user_id"]
    o.update(pay_state=1, pay_type=pay_type, trade_no=trade_no or "")
    return {"status": 1, "info": "收款成功"}


def delete_order(req, m):
    oid, order_num, org = m.groups()
    shop = req.store["shops"].get(org)
    if not shop:
        return NO_SHOP
    o = find_order(shop, oid)
    if not o or o["order_num"] != order_num:
        return fail("订单不存在")
    if o["pay_state"] == 1:
        return fail("订单已支付，不能撤销")
    shop["orders"].remove(o)
    return {"status": 1, "info": "撤销成功"}


def check_phone(req, m):
    shop = req.store["shops"].get(m.group(1))
    if not shop:
        return NO_SHOP
    if not re.fullmatch(r"1\d{10}", m.group(2)):
        return fail("手机号格式不正确")
    u = member(shop, phone=m.group(2))
    return {"status": 1, "info": {"name": u["name"] if u else ""}}


def top_up(req, m):
    org, staff, phone, amount = m.groups()
    shop = req.store["shops"].get(org)
    if not shop:
        return NO_SHOP
    if not re.fullmatch(r"1\d{10}", phone):
        return fail("手机号格式不正确")
    try:
        amount = float(amount)
    except ValueError:
        amount = 0
    if amount <= 0:
        return fail("充值金额错误")
    u = member(shop, phone=phone)
    if not u:  # a new phone gets a wallet of its own
        uid = next_id(req)
        u = {"user_id": uid, "name": "", "phone": phone, "e_card": "VIP" + uid.zfill(4), "wallet": "0.00"}
        shop["members"].append(u)
    u["wallet"] = money(float(u["wallet"]) + amount)
    return {"status": 1, "info": "充值成功，%s余额%s元" % (u["name"] or phone, u["wallet"])}


# G, H. bills and bill detail

def bill_row(shop, o):
    u = member(shop, o["user_id"])
    return {"time": time.strftime("%Y-%m-%d %H:%M:%S", time.localtime(o["time"])), "need_pay": o["total_price"],
            "order_id": o["order_id"], "user_id": o["user_id"], "user_name": u["name"] if u else "",
            "pay_state_zh": PAY_ZH[o["pay_state"]], "payment_platform_en": o["pay_type"], "order_type": o["order_type"]}


def bills(req, m):
    kind, org, day, staff = m.groups()
    shop = req.store["shops"].get(org)
    if not shop:
        return NO_SHOP
    start = day if re.fullmatch(r"\d{4}-\d\d-\d\d", day) else None  # the newest day of the page
    orders = [o for o in shop["orders"] if (kind == "bills" or o["order_type"] == "2")
              and (start is None or day_of(o["time"]) <= start)]
    days = sorted({day_of(o["time"]) for o in orders}, reverse=True)
    page, rest = days[:PAGE_DAYS], days[PAGE_DAYS:]
    info = []
    for d in page:
        rows = sorted((o for o in orders if day_of(o["time"]) == d), key=lambda o: o["time"], reverse=True)
        entry = {"day": d, "total_price": money(sum(float(o["total_price"]) for o in rows)),
                 "true_total_price": money(sum(float(o["total_price"]) for o in rows if o["pay_state"] == 1)),
                 "order": [bill_row(shop, o) for o in rows]}
        if rest:
            entry["day_next"] = rest[0]
        info.append(entry)
    return {"status": 1, "info": info}


def order_info(req, m):
    shop = req.store["shops"].get(m.group(1))
    if not shop:
        return NO_SHOP
    o = find_order(shop, m.group(2))
    if not o:
        return fail("订单不存在")
    u = member(shop, o["user_id"])
    pay_name = next((p["pay_name"] for p in shop["pay_types"] if p["pay_code"] == o["pay_type"]), "")
    return {"status": 1, "info": {
        "need_pay": o["total_price"], "pay_state_type_zh": pay_name, "user_name": u["name"] if u else "",
        "phone_number": o["phone_number"] or (u["phone"] if u else ""), "goods_order_num": o["order_num"],
        "pay_state_zh": PAY_ZH[o["pay_state"]],
        "shenhe_state_zh_num": str(o["shenhe_state"]), "pay_state_zh_num": str(o["pay_state"]),
        "order_state_zh_num": str(o["order_state"]), "send_type_zh_num": str(o["send_type"]),
        "order_goods_info": [{"goods_id": g["goods_id"], "goods_price_now": g["price"], "num": g["num"],
                              "goods_name": g["goods_name"]} for g in o["goods"]]}}


def change_state(req, m):
    oid, name, value, org = m.groups()
    shop = req.store["shops"].get(org)
    if not shop:
        return NO_SHOP
    o = find_order(shop, oid)
    if not o:
        return fail("订单不存在")
    if name not in STATES or not value.isdigit() or not 1 <= int(value) <= STATES[name]:
        return fail("状态参数错误")
    o[name] = int(value)
    return {"status": 1, "info": "修改成功"}


# I. goods

def storage_rack(req, m):
    shop = req.store["shops"].get(m.group(1))
    if not shop:
        return NO_SHOP
    return {"status": 1, "info": [{"goods_id": g["goods_id"], "goods_name": g["goods_text_ch"],
                                   "goods_image": "/uploads/goods/" + g["goods_id"], "goods_price": g["price_real"]}
                                  for g in shop["goods"]]}


def picture(req, m):
    """The uploaded picture of a goods, else one drawn from its id and name (a coloured square in a frame)."""
    gid = m.group(1)
    data = req.store.get("pictures", {}).get(gid)
    if data:
        kind = "image/png" if data[:4] == b"\x89PNG" else "image/jpeg" if data[:2] == b"\xff\xd8" else \
            "application/octet-stream"
        return 200, kind, data
    g = next((g for s in req.store["shops"].values() for g in s["goods"] if g["goods_id"] == gid), None)
    if not g:
        return 404, "text/plain", b"no such picture"
    c = hashlib.md5((gid + g["goods_text_ch"]).encode("utf-8")).digest()[:3]
    light = bytes((v + 255) // 2 for v in c)
    return png(120, lambda x, y: light if 20 <= x < 100 and 20 <= y < 100 else c)


def goods_details(req, m):
    shop = req.store["shops"].get(m.group(2))
    if not shop:
        return NO_SHOP
    if shop.get("goods_details_down"):  # set by POST /merchant/shop?goods_details_down=1: a server error
        return 500, "text/plain", b"goods details unavailable"
    g = next((g for g in shop["goods"] if g["goods_id"] == m.group(1)), None)
    if not g:
        return fail("商品不存在")
    return {"status": 1, "data": dict(g, thumbnail_phone="/uploads/goods/" + g["goods_id"])}


def upload_goods(req, m):
    """Creates goods, or edits the goods with the same goods_id_ext, with its picture."""
    fields, files = req.multipart()
    shop = req.store["shops"].get(fields["org_id"])
    if not shop:
        return NO_SHOP
    got = {k: fields[a] for k, a in UPLOAD.items()}
    g = next((g for g in shop["goods"] if got["goods_id_ext"] and g["goods_id_ext"] == got["goods_id_ext"]), None)
    if not got["goods_text_ch"].strip():
        return fail("请输入商品名称")
    try:
        got["price_real"] = money(got["price_real"])
        for k in ("price_net", "inside_price"):
            if got.get(k):
                got[k] = money(got[k])
    except ValueError:
        return fail("价格格式不正确")
    edit = g is not None
    if edit:
        g.update(got)
    else:
        g = dict(got, goods_id=next_id(req))
        shop["goods"].append(g)
    if files:
        req.store.setdefault("pictures", {})[g["goods_id"]] = next(iter(files.values()))[1]
    return {"status": 1, "info": "修改成功" if edit else "添加成功"}


def set_fields(req, m):
    """Control: sets fields of the first software or shop from the query."""
    item = next(iter(req.store[m.group(1) if m.group(1) == "software" else "shops"].values()))
    item.update(req.query)
    return item


def state(req, m):
    """Control: this module's state (without picture bytes)."""
    return {k: v for k, v in req.store.items() if k != "pictures"}
