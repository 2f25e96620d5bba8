#!/usr/bin/env python3
"""Replacement (stubs/) for the app's server: a POST of {"package_name": ...} gets that package's
settings from settings.json (unknown package: 404, none given: 400)."""
import json
import os
from http.server import BaseHTTPRequestHandler, HTTPServer

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "settings.json")


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length", 0)))
        try:
            package = json.loads(body)["package_name"]
        except (ValueError, KeyError, TypeError):
            return self.answer(400, {"error": "no package_name"})
        with open(DATA) as f:
            settings = json.load(f).get(package)
        if self.path != "/app_settings" or settings is None:
            return self.answer(404, {"error": "not found"})
        self.answer(200, settings)

    def answer(self, status, content):
        data = json.dumps(content).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


server = HTTPServer(("127.0.0.1", 8377), Handler)
print("listening on http://127.0.0.1:8377/", flush=True)
server.serve_forever()
