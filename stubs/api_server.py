"""Stand-in for the club's API server (not the real one): answers the app's login,
apiUsers.php?method=loginUserClient, from a JSON data file of settings and clients.
Start: python3 stubs/api_server.py [port] [data file]   (defaults: 8080, stubs/api_data.json)"""
import json, os, secrets, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
data_file = sys.argv[2] if len(sys.argv) > 2 else os.path.join(os.path.dirname(__file__), "api_data.json")
with open(data_file, encoding="utf-8") as f:
	data = json.load(f)


def login(body):
	username, password = body.get("username", ""), body.get("password", "")
	client = data["clients"].get(username)
	if not username or not password:
		return {"successLoginUserClient": 0, "title": "Login", "message": "Username and password are required."}
	if client is None:
		return {"successLoginUserClient": 0, "title": "Login", "message": "Unknown username."}
	if client["password"] != password:
		return {"successLoginUserClient": 0, "title": "Login", "message": "Wrong password."}
	answer = {key: value for key, value in client.items() if key != "password"}
	answer.update(successLoginUserClient=1, token=secrets.token_hex(16), loginUserClient=[client["loginUserClient"]])
	answer.setdefault("getClientManagers", [])
	for key in ("versaoMinima", "getSupplementationType", "getMobileMenuTitles"):
		answer[key] = data[key]
	return answer


class Handler(BaseHTTPRequestHandler):
	def do_POST(self):
		if self.path.lstrip("/") != "apiUsers.php?method=loginUserClient":
			self.send_error(404)
			return
		answer = json.dumps(login(json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or b"{}"))).encode()
		self.send_response(200)
		self.send_header("Content-Type", "application/json")
		self.send_header("Content-Length", str(len(answer)))
		self.end_headers()
		self.wfile.write(answer)


ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
