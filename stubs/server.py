#!/usr/bin/env python3
# Stand-in for the app's control server and for the IP lookup service (ip-api.com), which
# can't be reached here. Serves on localhost:8080:
#   /control                    the control text, read from stubs/control.txt at each request
#   http://ip-api.com/json/     asked through this server as an HTTP proxy: the caller's ISP,
#                               looked up in stubs/isp.tsv, in that service's JSON shape
import json, os
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))


def lookup(address):
    with open(os.path.join(HERE, "isp.tsv")) as table:
        for line in table:
            fields = line.rstrip("\n").split("\t")
            if len(fields) == 3 and fields[0] == address:
                return {"status": "success", "query": address, "isp": fields[1], "org": fields[2]}
    return {"status": "fail", "message": "no ISP known", "query": address}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        if self.path.startswith("http://ip-api.com/json"):
            body = json.dumps(lookup(self.client_address[0])).encode()
            kind = "application/json"
        elif self.path == "/control":
            with open(os.path.join(HERE, "control.txt"), "rb") as f:
                body = f.read()
            kind = "text/plain"
        else:
            self.send_error(404)
            return
        self.send_response(200)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    ThreadingHTTPServer(("localhost", 8080), Handler).serve_forever()
