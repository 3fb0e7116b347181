#!/usr/bin/env python3
"""Stand-in for the app's server, which can't be had here: answers the routes the app calls from
the data files in stubs/data, filtered by each request's fields.

Run: python3 stubs/server.py [port]   (port 8089 by default, the one in res/values/strings.xml)

The first routes are the app's hidden addresses, used as they are: route names, not decoded.
"""
import json
import os
import sys
from datetime import date, timedelta
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")
CHAPTERS = "z_MqZ09m2qIlDeZxEYBDJMHI6_Kae0grnJ1tmFZ-KS8CWO0Isrl1q0xleA2nQB0SkX03n_ZnpFumxP7ROKy82A=="
DOWNLOAD = "ziKjebiH5SnKQtophR2kMX9T0oqgKNL3nT0dVhX8tRfmu2O412lgoS9L-pmZ3rensz1Skbvr3My5L_D89JHrEw=="
MCQ_CATEGORIES = "z_MqZ09m2qIlDeZxEYBDJDqBTcx-2RjhuwRhmvQRmyybK4IeeTNKkrb4Fze8betvzSvPGJ9GacxGJw1KQnORwA=="


def load(name):
    with open(os.path.join(DATA, name), encoding="utf-8") as f:
        return json.load(f)


def chapters(form, base):
    rows = load("chapters.json").get(form.get("table"), [])
    return {"PDF": [{"id": r["id"], "title": r["title"], "pdflink": base + DOWNLOAD + r["id"] + ".pdf"}
                    for r in rows if r["catid"] == form.get("catid")]}


def mcq_categories(form, base):
    return {"mcq": [r for r in load("mcq.json")["categories"]
                    if r["app_id"] == form.get("appid") and r["parent_id"] == form.get("parentid")]}


def date_questions(form, base):
    # Each question is stored by how many days before today it belongs to, so the data stays in
    # the 364 days that the app lists; the app sends dates as yy/MM/dd 00:00:00.
    today = date.today()
    rows = [dict(r) for r in load("datewise.json")
            if r["type"] == form.get("type") and r["lang"] == form.get("sendlang")
            and (today - timedelta(days=r["daysago"])).strftime("%y/%m/%d 00:00:00") == form.get("senddate")]
    for r in rows:
        for key in ("daysago", "type", "lang"):
            del r[key]
    return {"questions": rows}


def category_questions(form, base):
    return {"questions": [r for r in load("mcq.json")["questions"]
                          if str(r["category_id"]) == form.get("categoryid")]}


def notes_list(form, base):
    return {"notes": [r for r in load("notes.json")["notes"]
                      if r["app_id"] == form.get("appid") and r["parent_id"] == form.get("parentid")]}


def notes_details(form, base):
    return {"notes": [{"title": r["title"], "desc": r["desc"],
                       "img": r["img"] if r["img"].startswith("https:") else base + r["img"]}
                      for r in load("notes.json")["pages"] if r["note_id"] == form.get("id")]}


ROUTES = {CHAPTERS: chapters, MCQ_CATEGORIES: mcq_categories, "datequestions": date_questions,
          "categoryquestions": category_questions, "noteslist": notes_list, "notesdetails": notes_details}


class Handler(BaseHTTPRequestHandler):
    def send(self, code, body, kind):
        self.send_response(code)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_POST(self):
        route = ROUTES.get(self.path.lstrip("/"))
        if route is None:
            return self.send(404, b"no such route", "text/plain")
        length = int(self.headers.get("Content-Length", 0))
        form = {k: v[0] for k, v in parse_qs(self.rfile.read(length).decode("utf-8")).items()}
        base = "http://%s/" % self.headers["Host"]
        body = json.dumps({"status": "true", "data": route(form, base)})
        self.send(200, body.encode("utf-8"), "application/json")

    def do_GET(self):
        path = self.path.lstrip("/")
        if path.startswith(DOWNLOAD):
            name, folder, kind = path[len(DOWNLOAD):], "pdf", "application/pdf"
        elif path.startswith("images/"):
            name, folder, kind = path[len("images/"):], "images", "image/png"
        else:
            return self.send(404, b"no such file", "text/plain")
        file = os.path.join(DATA, folder, os.path.basename(name))
        if not os.path.isfile(file):
            return self.send(404, b"no such file", "text/plain")
        with open(file, "rb") as f:
            self.send(200, f.read(), kind)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
