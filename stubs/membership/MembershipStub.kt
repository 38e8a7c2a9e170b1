// Stand-in for the membership backend (a sign-in service), for tests on this machine: a plain
// JDK HTTP server on loopback that issues RS256 tokens, serves its key set and keeps what it is
// sent in memory. It "mails" a token by adding it to an account's mails, and takes only that token
// back; an uploaded picture is served at the address it handed out for it; the inbox is read from
// messages.json in its folder (default stubs/membership/data). Not the real service.
package stubs.membership

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.Signature
import java.security.interfaces.RSAPublicKey
import java.util.Base64
import java.util.UUID

class MembershipStub(private val folder: File = File("stubs/membership/data")) {
    class Account(val id: String, var email: String, var password: String, var profile: JsonObject) {
        var newsletter: JsonElement = Json.parseToJsonElement("""{"emailState":"subscribed","subscriptionGroups":[{"id":"g1","name":"News","default":true,"status":"unsubscribed"}]}""")
        val likes = mutableSetOf<String>()
        val data = mutableMapOf<String, JsonElement>()
        var picture: String? = null
        val mails = mutableListOf<String>()
    }

    private val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    val keyId = "stub-key"
    val accounts = mutableMapOf<String, Account>()
    private val tokens = mutableMapOf<String, Account>()
    private val refreshTokens = mutableMapOf<String, Account>()
    private val oneTimeTokens = mutableMapOf<String, Account>()
    /** Mailed e-mail change tokens: the account and its new address. */
    private val emailTokens = mutableMapOf<String, Pair<Account, String>>()
    val uploads = mutableListOf<ByteArray>()
    /** Uploaded files by their key (their path under [baseUrl]). */
    private val files = mutableMapOf<String, ByteArray>()
    /** Lifetime of issued access tokens; negative issues expired ones. */
    var accessTtlSeconds = 3600L
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    fun start(): MembershipStub = apply {
        server.createContext("/") { ex -> try { route(ex) } catch (e: Exception) { send(ex, 500, error(500, "stub_error", e.toString())) } }
        server.start()
    }

    fun stop() = server.stop(0)

    /** A compact RS256 token for [subject], signed with [key] under [kid]. */
    fun sign(subject: String, ttl: Long, kid: String = keyId, key: PrivateKey = keys.private): String {
        val enc = Base64.getUrlEncoder().withoutPadding()
        val header = enc.encodeToString("""{"alg":"RS256","typ":"JWT","kid":"$kid"}""".toByteArray())
        val claims = enc.encodeToString("""{"sub":"$subject","exp":${System.currentTimeMillis() / 1000 + ttl}}""".toByteArray())
        val signature = Signature.getInstance("SHA256withRSA").apply { initSign(key); update("$header.$claims".toByteArray()) }.sign()
        return "$header.$claims.${enc.encodeToString(signature)}"
    }

    private fun issue(account: Account): JsonObject {
        val access = sign(account.id, accessTtlSeconds)
        val refresh = UUID.randomUUID().toString()
        tokens[access] = account
        refreshTokens[refresh] = account
        return buildJsonObject {
            put("accessToken", access); put("refreshToken", refresh); put("idToken", sign(account.id, 3600)); put("expiresIn", 3600)
        }
    }

    private fun error(status: Int, code: String, message: String) =
        buildJsonObject { put("error", buildJsonObject { put("status", status); put("code", code); put("message", message) }) }

    private fun data(value: JsonElement) = buildJsonObject { put("data", value) }

    private fun send(ex: HttpExchange, status: Int, body: JsonElement?) =
        send(ex, status, body?.toString()?.toByteArray() ?: ByteArray(0), "application/json")

    private fun send(ex: HttpExchange, status: Int, bytes: ByteArray, type: String) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
        ex.close()
    }

    private fun route(ex: HttpExchange) {
        val path = ex.requestURI.path.trim('/')
        val method = ex.requestMethod
        val raw = ex.requestBody.readBytes()
        if (path == "upload") {
            // A form upload (multipart/form-data): the file is kept under the form's key.
            uploads += raw
            val parts = formParts(ex.requestHeaders.getFirst("Content-Type").orEmpty(), raw)
            val key = parts["key"] ?: return send(ex, 400, error(400, "invalid_upload", "No key"))
            files[String(key)] = parts["file"] ?: return send(ex, 400, error(400, "invalid_upload", "No file"))
            return send(ex, 204, null)
        }
        if (path.startsWith("pictures/") && method == "GET") {
            return files[path]?.let { send(ex, 200, it, "image/jpeg") } ?: send(ex, 404, error(404, "not_found", "No file $path"))
        }
        val body = if (raw.isEmpty()) JsonObject(emptyMap()) else Json.parseToJsonElement(String(raw))
        fun field(name: String) = (body as? JsonObject)?.get(name)?.let { if (it is JsonNull) null else it.jsonPrimitive.content }
        when (path) {
            "auth/jwks" -> {
                val key = keys.public as RSAPublicKey
                val enc = Base64.getUrlEncoder().withoutPadding()
                fun b64(n: java.math.BigInteger) = enc.encodeToString(n.toByteArray().dropWhile { it == 0.toByte() }.toByteArray())
                return send(ex, 200, Json.parseToJsonElement("""{"keys":[{"alg":"RS256","e":"${b64(key.publicExponent)}","kid":"$keyId","kty":"RSA","n":"${b64(key.modulus)}","use":"sig"}]}"""))
            }
            "auth/lookup" -> return send(ex, 200, data(buildJsonObject { put("exists", accounts.containsKey(field("email"))) }))
            "auth/register" -> {
                val email = field("email")!!
                if (accounts.containsKey(email)) return send(ex, 409, error(409, "account_exists", "Account exists"))
                val account = Account(UUID.randomUUID().toString(), email, field("password")!!, buildJsonObject {
                    put("givenName", field("givenName")); put("familyName", JsonNull); put("email", email); put("birthdate", JsonNull); put("timezone", JsonNull)
                })
                accounts[email] = account
                val token = UUID.randomUUID().toString().also { oneTimeTokens[it] = account }
                return send(ex, 201, data(buildJsonObject { put("registrationToken", token) }))
            }
            "auth/login-token" -> {
                val account = accounts[field("email")] ?: return send(ex, 404, error(404, "account_not_found", "No account"))
                account.mails += UUID.randomUUID().toString().also { oneTimeTokens[it] = account }
                return send(ex, 200, data(JsonNull))
            }
            "auth/login" -> {
                val account = when {
                    field("refreshToken") != null -> refreshTokens.remove(field("refreshToken"))
                    field("registrationToken") != null -> oneTimeTokens.remove(field("registrationToken"))
                    field("loginToken") != null -> oneTimeTokens.remove(field("loginToken"))
                    else -> accounts[field("email")]?.takeIf { it.password == field("password") }
                } ?: return send(ex, 401, error(401, "invalid_credentials", "Invalid credentials"))
                return send(ex, 200, data(issue(account)))
            }
        }
        val account = tokens[ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")]
            ?: return send(ex, 401, error(401, "invalid_token", "Invalid or expired access token"))
        when {
            path == "me" && method == "GET" -> send(ex, 200, data(buildJsonObject {
                put("id", account.id); put("profile", JsonObject(account.profile + ("picture" to JsonPrimitive(account.picture)))); put("terms", JsonNull); put("brands", JsonArray(emptyList()))
            }))
            path == "me" && method == "PUT" -> {
                val update = body.jsonObject
                account.profile = JsonObject(account.profile + update.filterKeys { it in setOf("givenName", "familyName", "birthdate", "timezone", "gender") })
                send(ex, 200, data(JsonNull))
            }
            path == "me/email-token" -> {
                account.mails += UUID.randomUUID().toString().also { emailTokens[it] = account to field("email")!! }
                send(ex, 200, data(JsonNull))
            }
            path == "me/email" -> {
                val email = emailTokens[field("emailToken")]?.takeIf { it.first == account }?.second
                    ?: return send(ex, 400, error(400, "invalid_token", "Invalid e-mail token"))
                emailTokens.remove(field("emailToken"))
                account.email = email
                account.profile = JsonObject(account.profile + ("email" to JsonPrimitive(account.email)))
                send(ex, 200, data(JsonNull))
            }
            path == "me/password-token" -> { account.mails += "password-reset"; send(ex, 200, data(JsonNull)) }
            path == "me/password" -> {
                if (field("password") != account.password) return send(ex, 401, error(401, "invalid_password", "Wrong password"))
                account.password = field("passwordNew")!!; send(ex, 200, data(JsonNull))
            }
            path == "me/picture" -> {
                val key = "pictures/" + account.id + "-" + UUID.randomUUID() + ".jpg"
                account.picture = baseUrl + key
                // The upload route keeps any file under any key without checking the fixed Policy
                // and X-Amz signature fields handed out here. An S3 form upload checks them and
                // rejects a POST whose signature or policy does not match.
                send(ex, 200, Json.parseToJsonElement("""{"data":{"url":"${account.picture}","data":{"url":"${baseUrl}upload","fields":{"key":"$key","bucket":"b","X-Amz-Algorithm":"a","X-Amz-Credential":"c","X-Amz-Date":"d","X-Amz-Security-Token":"t","Policy":"p","X-Amz-Signature":"s"}}}}"""))
            }
            path == "me/messaging/messages" -> send(ex, 200, data(messages()))
            path == "me/messaging/info" -> send(ex, 200, data(buildJsonObject {
                put("unread", messages().count { it.jsonObject["read"]?.jsonPrimitive?.content != "true" }); put("plus", false)
            }))
            path == "me/newsletter" && method == "GET" -> send(ex, 200, data(account.newsletter))
            path == "me/newsletter" -> {
                val status = body.jsonObject["subscriptionGroups"]!! as JsonArray
                val groups = (account.newsletter.jsonObject["subscriptionGroups"] as JsonArray).map { group ->
                    val changed = status.firstOrNull { it.jsonObject["id"] == group.jsonObject["id"] }
                    if (changed == null) group else JsonObject(group.jsonObject + ("status" to changed.jsonObject["status"]!!))
                }
                account.newsletter = JsonObject(account.newsletter.jsonObject + ("subscriptionGroups" to JsonArray(groups)))
                send(ex, 200, data(JsonNull))
            }
            path.startsWith("me/likes/") -> {
                when (method) { "POST" -> account.likes += path; "DELETE" -> account.likes -= path }
                send(ex, 200, data(JsonArray(account.likes.map { JsonPrimitive(it) })))
            }
            // me/apps/{app}/data takes the user's notifications data (PUT or POST);
            // me/apps/{app}/data/user/{key} reads one kind back.
            path.startsWith("me/apps/") && path.endsWith("/data") -> { account.data["notifications"] = body; send(ex, 200, data(JsonNull)) }
            path.startsWith("me/apps/") -> {
                val value = account.data[path.substringAfterLast('/')]
                send(ex, 200, buildJsonObject { put("data", JsonArray(if (value == null) emptyList() else listOf(buildJsonObject {
                    put("scope", "user"); put("key", path.substringAfterLast('/')); put("value", value)
                }))) })
            }
            else -> send(ex, 404, error(404, "not_found", "No route $method $path"))
        }
    }

    /** The inbox, as messages.json in [folder] holds it. */
    private fun messages() = Json.parseToJsonElement(File(folder, "messages.json").readText()) as JsonArray

    /** The parts of a multipart/form-data body by name; a part's bytes as they were sent. */
    private fun formParts(contentType: String, raw: ByteArray): Map<String, ByteArray> {
        val boundary = contentType.substringAfter("boundary=", "").trim('"').ifEmpty { return emptyMap() }
        // ISO-8859-1 maps each byte to one char and back, so a file part's bytes pass unchanged.
        return String(raw, Charsets.ISO_8859_1).split("--$boundary").mapNotNull { part ->
            val head = part.substringBefore("\r\n\r\n", "")
            val name = Regex("""(?<!file)name="?([^";\r\n]+)""").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
            name to part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }.toMap()
    }
}
