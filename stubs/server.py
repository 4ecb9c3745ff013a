# Stand-in for the servers the app and its payment SDK name (*.example hosts): one small HTTP/HTTPS
# server on this machine that dispatches by Host header to the modules below, each keeping its own
# state, seeded from stubs/seed/<module>.json and renewed by POST http://stub.example/reset.
# Run: python3 stubs/server.py [--bind ADDR]; the JVM reaches it through -Djdk.net.hosts.file=stubs/hosts
# and trusts its self-signed key through stubs/run/truststore.p12.
import argparse, email.parser, email.policy, importlib, json, os, re, ssl, struct, subprocess, sys, threading, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
sys.path.insert(0, HERE)
MODULES = ["merchant", "qrgateway", "yiji"]
LOCK = threading.Lock()
mods, stores, table = {}, {}, []


def reset():
    for name, mod in mods.items():
        with open(os.path.join(HERE, "seed", mod.SEED), encoding="utf-8") as f:
            stores[name] = json.load(f)
    return {"reset": sorted(stores)}


def load():
    for name in MODULES:
        mods[name] = importlib.import_module(name)
        for method, host, path, func in mods[name].routes():
            table.append((name, method, re.compile(host), re.compile(path), func))
    table.append((None, "POST", re.compile("stub.example"), re.compile("/reset"), lambda req, m: reset()))
    reset()


class Request:
    def __init__(self, handler, body):
        self.method = handler.command
        self.headers = handler.headers
        self.host = (handler.headers.get("Host") or "").split(":")[0].lower()
        url = urlsplit(handler.path)
        self.path = unquote(url.path, encoding="utf-8")
        self.query = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        self.body = body
        self.base_url = ("https://" if isinstance(handler.connection, ssl.SSLSocket) else "http://") + self.host
        self.store = None

    def json(self):
        return json.loads(self.body.decode("utf-8"))

    def form(self):
        return {k: v[0] for k, v in parse_qs(self.body.decode("utf-8"), keep_blank_values=True).items()}

    def multipart(self):
        head = "Content-Type: %s\r\n\r\n" % self.headers.get("Content-Type")
        msg = email.parser.BytesParser(policy=email.policy.HTTP).parsebytes(head.encode() + self.body)
        fields, files = {}, {}
        for part in msg.iter_parts():
            name, filename = part.get_param("name", header="content-disposition"), part.get_filename()
            data = part.get_payload(decode=True) or b""
            if filename is None:
                fields[name] = data.decode("utf-8")
            else:
                files[name] = (filename, data)
        return fields, files


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def handle_any(self):
        length = int(self.headers.get("Content-Length") or 0)
        req = Request(self, self.rfile.read(length) if length else b"")
        for name, method, host, path, func in table:
            if method == req.method and host.fullmatch(req.host):
                m = path.fullmatch(req.path)
                if m:
                    with LOCK:
                        req.store = stores.get(name)
                        try:
                            out = func(req, m)
                        except Exception as e:  # a fault of the stand-in shows as a 500 with its message
                            out = (500, "text/plain", repr(e).encode())
                    break
        else:
            out = (404, "text/plain", ("no route for %s %s%s" % (req.method, req.host, req.path)).encode())
        if not isinstance(out, tuple):
            out = (200, "application/json; charset=utf-8", json.dumps(out, ensure_ascii=False).encode("utf-8"))
        status, ctype, body = out
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    do_GET = do_POST = handle_any

    def log_message(self, fmt, *args):
        sys.stderr.write("%s %s\n" % (self.headers.get("Host"), fmt % args))


def png(n, pixel, kind=2):
    """An n x n PNG answer; pixel(x, y) gives a pixel's bytes (kind 2: RGB, 0: grey)."""
    raw = b"".join(b"\0" + b"".join(pixel(x, y) for x in range(n)) for y in range(n))
    chunk = lambda k, d: struct.pack(">I", len(d)) + k + d + struct.pack(">I", zlib.crc32(k + d))
    return 200, "image/png", (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", n, n, 8, kind, 0, 0, 0))
                              + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def make_key(run):
    """A self-signed key for the https hosts, and a trust store holding it for the JVM."""
    cert, key, trust = (os.path.join(run, n) for n in ("cert.pem", "key.pem", "truststore.p12"))
    if not os.path.exists(trust):
        hosts = [l.split()[1] for l in open(os.path.join(HERE, "hosts")) if l.strip() and not l.startswith("#")]
        san = ",".join("DNS:" + h for h in hosts)
        subprocess.run(["openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-days", "3650", "-subj",
                        "/CN=stand-in", "-addext", "subjectAltName=" + san, "-keyout", key, "-out", cert],
                       check=True, capture_output=True)
        subprocess.run(["keytool", "-importcert", "-noprompt", "-alias", "stand-in", "-file", cert, "-keystore",
                        trust, "-storetype", "PKCS12", "-storepass", "changeit"], check=True, capture_output=True)
    return cert, key


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("--bind", default="127.0.0.1")
    args = ap.parse_args()
    load()
    run = os.path.join(HERE, "run")
    os.makedirs(run, exist_ok=True)
    cert, key = make_key(run)
    plain = ThreadingHTTPServer((args.bind, 80), Handler)
    secure = ThreadingHTTPServer((args.bind, 443), Handler)
    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.load_cert_chain(cert, key)
    secure.socket = ctx.wrap_socket(secure.socket, server_side=True)
    threading.Thread(target=secure.serve_forever, daemon=True).start()
    print("stand-ins up on %s: modules %s" % (args.bind, sorted(mods)), flush=True)
    plain.serve_forever()


if __name__ == "__main__":
    main()
