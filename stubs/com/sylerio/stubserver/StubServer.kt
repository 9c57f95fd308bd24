// Stand-in for the app's servers (BFF, Herald station config, track, schedule, catch-up and podcast
// files, websocket now-playing, My Radio), which cannot be had. One MockWebServer answers each request from
// its path, query and body using the data files under src/main/resources/stubserver/. Every URL it
// hands out is built from the request's Host header, so the app reaches all of it through its
// BFF_URL setting alone. As the HTTP proxy of a test's JVM it also answers the device's internet check
// and the ad-measurement service's segments.
package com.sylerio.stubserver

import com.global.db.migrations.converters.CatchupIdConverter
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.HttpUrl
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.net.InetAddress
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger

class StubServer {

    private val server = MockWebServer()
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val data = parse(text("stations.json")).asJsonObject
    private val brands = data["brands"].asJsonArray.map { it.asJsonObject }
    private val tracks = data["tracks"].asJsonArray.map { it.asJsonObject }
    private val podcasts = parse(text("podcasts.json")).asJsonArray.map { it.asJsonObject }
    private val playlists = parse(text("playlists.json")).asJsonArray.map { it.asJsonObject }
    private val pages = parse(text("pages.json")).asJsonObject

    // Subscriptions per account (the one that the Authorization header's token names): topic id ->
    // active, and a revision per account.
    private val subscriptions = mutableMapOf<String, MutableMap<String, Boolean>>()
    private val revisions = mutableMapOf<String, Int>()
    // When each account followed each topic: a podcast's new episodes are those published since.
    private val followed = mutableMapOf<String, Date>()

    /** The country (ISO code) that this machine stands in for as the listener's address: none by default. */
    var country: String? = System.getProperty("stubserver.country")

    /** How long a station's track plays, in ms: its now-playing socket pushes the next as it ends. */
    @Volatile var trackMs = 180_000L

    // The now-playing sockets' pushes, which end with the server.
    private val pushes = Executors.newSingleThreadScheduledExecutor { Thread(it, "now-playing pushes").apply { isDaemon = true } }

    /** The path and query of each request (the whole URL of one through this server as a proxy), in the order they came. */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    /** The bodies of the DAX sonar pings, in the order they came. */
    val sonarPings: MutableList<JsonObject> = CopyOnWriteArrayList()

    fun start(): String {
        server.setDispatcher(object : Dispatcher() {
            // One request at a time: the date formats and the subscription store are shared.
            override fun dispatch(request: RecordedRequest): MockResponse = try {
                requests += request.requestLine.split(' ')[1]
                synchronized(this@StubServer) { answer(request) } ?: MockResponse().setResponseCode(404)
            } catch (e: RuntimeException) {
                MockResponse().setResponseCode(400).setBody(e.toString())
            }
        })
        Logger.getLogger(MockWebServer::class.java.name).level = Level.WARNING
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return "http://127.0.0.1:${server.port}/"
    }

    fun shutdown() {
        pushes.shutdownNow()
        server.shutdown()
    }

    private fun answer(request: RecordedRequest): MockResponse? {
        // A request that comes through this server as a proxy names its whole URL.
        val url = HttpUrl.parse(request.requestLine.split(' ')[1]) ?: request.requestUrl
        val base = "http://${request.getHeader("Host") ?: "127.0.0.1:${server.port}"}/"
        val path = url.pathSegments().filter { it.isNotEmpty() }
        val ids = url.queryParameterValues("ids").flatMap { it.orEmpty().split(",") }.mapNotNull { it.trim().toIntOrNull() }
        val id = path.getOrNull(1)
        if (request.method == "POST") {
            val body = request.body.readUtf8().let { if (it.isBlank()) JsonObject() else parse(it).asJsonObject }
            val account = account(request.getHeader("Authorization").orEmpty())
            if (path.firstOrNull() == "my-radio") return myRadio(path.drop(1), url.queryParameter("after"), body, base)?.let(::json)
            return when (path.joinToString("/")) {
                "subscribe", "unsubscribe" -> json(subscribe(account, body, path[0] == "subscribe", base))
                "updates" -> json(updates(account, body, base))
                "recommendations" -> json(recommendations(account, body, base))
                "account-linking/alexa/token" ->
                    json(obj("token" to "alexa-" + Integer.toHexString((account + body["station"]).hashCode())))
                "dax/sonar" -> MockResponse().setResponseCode(204).also { sonarPings += body }
                else -> null
            }
        }
        return when (path.getOrNull(0)) {
            "configs" -> if (id == "global") json(template("global.json", base))
                else if (id == "stations" && path.size == 3) json(obj("features" to obj("live" to obj("universal_link" to "${base}live/${path[2]}"))))
                else null
            "stations" -> when (path.getOrNull(2)) {
                null -> json(stations(ids, base))
                "current-track" -> track(currentTrack(id!!.toInt(), 0), base)?.let(::json)
                "schedule" -> json(schedule(id!!.toInt(), url.queryParameter("from"), url.queryParameter("to"), base))
                else -> null
            }
            "brand-hub" -> json(obj("brands" to JsonArray().apply { brandDtos(ids, base).forEach(::add) },
                "now_playing_url" to base.replace("http", "ws") + "now-playing"))
            "api" -> herald(path.getOrNull(3)?.toIntOrNull(), url.queryParameter("parent")?.toIntOrNull(),
                url.queryParameter("depth") == "0", base)?.let(::json)
            "schedule" -> json(obj("brands" to array(brands) {
                obj("brand_id" to it["brand_id"], "brand_name" to it["name"], "logo_url" to logo(it, base), "theme" to it["theme"])
            }))
            "schedules" -> catchUpDates(id!!.toInt(), base)?.let(::json)
            "catchup" -> if (path.getOrNull(1) == "files") audio(request) else catchUpEpisode(path.last(), base)?.let(::json)
            // A station's stream or a playlist's (by its place in the list of playlists).
            "streams" -> id?.takeIf { request.getHeader("Icy-MetaData") == "1" }
                ?.let { it.toIntOrNull() ?: playlists.indexOfFirst { p -> p["id"].asString == it }.takeIf { i -> i >= 0 } }
                ?.let { liveAudio(it) } ?: audio(request)
            "video" -> videoPlaylist(id!!.substringBefore('.').toInt(), base)
            "segments" -> MockResponse().setHeader("Content-Type", "video/mp2t").setBody(Buffer().write(VIDEO))
            "tracks" -> track(tracks.find { it["id"].asString == id }, base)?.let(::json)
            // The handshake takes as long as over a network: the app hears that its socket opened only from
            // the socket's events, which it subscribes to a moment after making it (an earlier event is lost).
            "now-playing" -> MockResponse().withWebSocketUpgrade(NowPlayingSocket(base)).setHeadersDelay(100, TimeUnit.MILLISECONDS)
            "lists" -> pages.entrySet().flatMap { it.value.asJsonObject["items"].asJsonArray }
                .find { it.asJsonObject["slug"].asString == id }?.let { json(block(it.asJsonObject, base)) }
            "podcasts" -> when {
                id == "audio" -> audio(request)
                id != null -> podcasts.find { it["id"].asString == id }?.let { json(podcast(it, base)) }
                else -> json(array(podcasts.filter { matches(it, url.queryParameter("query")) }) { podcastItem(it, base) })
            }
            "episodes" -> podcasts.flatMap { p -> p["episodes"].asJsonArray.map { p to it.asJsonObject } }
                .find { it.second["id"].asString == id }?.let { (p, e) -> json(episode(p, e, base)) }
            "playlists" -> if (id != null) playlists.find { it["id"].asString == id }?.let { json(playlist(it, base)) }
                else json(array(playlists.filter { matches(it["station"].asJsonObject, url.queryParameter("query")) }) { playlist(it, base) })
            // The geo check sees the listener's address; here that is this machine's own, which no
            // country holds, unless the machine stands in for one.
            "ip-check" -> json(obj("valid_uk_ip" to (country == "GB")))
            // The device's internet check: a walled-garden request, which reaches this server as the proxy.
            "generate_204" -> MockResponse().setResponseCode(204)
            // The ad-measurement service's segments (reached as the proxy): its own id for the listener and
            // the audience segments it holds for them, both kept under the advertising id it is sent.
            "load" -> url.queryParameter("xl8id")?.takeIf { it.isNotEmpty() }?.let { UUID.nameUUIDFromBytes(it.toByteArray()) }?.let {
                json(obj("user" to obj("uid" to it.toString().replace("-", ""),
                    "segments" to listOf(it.mostSignificantBits, it.leastSignificantBits).joinToString(",") { bits -> "${Math.floorMod(bits, 100000L)}" })))
            }
            "resolve-universal-link" -> json(obj("link" to resolve(url.queryParameter("url").orEmpty())))
            "images" -> MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(PNG))
            "web" -> MockResponse().setHeader("Content-Type", "text/html").setBody("<html><body><h1>${path.last()}</h1></body></html>")
            null, "pages" -> page(path.joinToString("/"), base)?.let(::json)
            else -> null
        }
    }

    // ---- stations and Herald ----

    private fun slug(brand: JsonObject) = brand["name"].asString.lowercase(Locale.UK).replace(' ', '-')

    private fun logo(brand: JsonObject, base: String) = "${base}images/${slug(brand)}-logo.png"

    private fun stationsOf(brand: JsonObject) = brand["stations"].asJsonArray.map { it.asJsonObject }

    private fun brandOf(stationOrBrandId: Int) = brands.find { b ->
        b["brand_id"].asInt == stationOrBrandId || stationsOf(b).any { it["id"].asInt == stationOrBrandId }
    }

    private fun stationDto(brand: JsonObject, displayName: String) = obj(
        "name" to brand["name"], "display_name" to displayName, "tag_line" to brand["tag_line"],
        "brand_image" to "images/${slug(brand)}.png", "selector_logo" to "images/${slug(brand)}-logo.png",
        "background_color" to brand["background_color"], "text_color" to brand["text_color"])

    private fun features(brand: JsonObject, stationId: Int, base: String) = template("features.json", base,
        "{{id}}" to "$stationId", "{{slug}}" to slug(brand), "{{name}}" to brand["name"].asString).asJsonObject

    private fun service(brand: JsonObject, station: JsonObject?, base: String): JsonObject {
        val id = station?.get("id")?.asInt ?: brand["brand_id"].asInt
        return obj("id" to id, "type" to if (station == null) "station" else "localization", "service_type" to "radio",
            "brand_root" to if (station == null) null else brand["brand_id"], "detail" to "/api/guacamole/services/$id/",
            "sort_order" to brand["sort"].asInt * 100 + (station?.let { stationsOf(brand).indexOf(it) } ?: 0),
            "brand_sort_order" to brand["sort"], "theme" to brand["theme"], "sub_theme" to brand["sub_theme"],
            "station" to stationDto(brand, station?.get("display_name")?.asString.orEmpty()),
            "config" to obj("app_id" to "", "launch_protocol" to ""),
            "universal_id" to slug(brand) + (station?.let { "-" + it["id"] } ?: ""), "brand_root_universal_id" to slug(brand))
    }

    private fun herald(id: Int?, parent: Int?, rootsOnly: Boolean, base: String): JsonObject? {
        if (id != null) {
            val brand = brandOf(id) ?: return null
            val station = stationsOf(brand).find { it["id"].asInt == id } ?: stationsOf(brand).first()
            return service(brand, station, base).apply {
                addProperty("id", "$id")
                addProperty("type", if (id == brand["brand_id"].asInt) "station" else "localization")
                add("features", features(brand, station["id"].asInt, base))
                add("feature_flags", obj("google_ima" to obj("enabled" to false)))
                add("config", obj("app_id" to "", "ooyala" to obj("p_code" to "")))
            }
        }
        val services = brands.flatMap { b ->
            when {
                parent != null -> if (b["brand_id"].asInt == parent) stationsOf(b).map { service(b, it, base) } else emptyList()
                rootsOnly -> listOf(service(b, null, base))
                else -> listOf(service(b, null, base)) + stationsOf(b).map { service(b, it, base) }
            }
        }
        return obj("services" to JsonArray().apply { services.forEach(::add) })
    }

    private fun brandDtos(ids: List<Int>, base: String) = ids.mapNotNull { id ->
        brandOf(id)?.let { b ->
            obj("brand_id" to b["brand_id"], "brand_name" to b["name"], "logo_url" to logo(b, base),
                "show_background_image" to "${base}images/${slug(b)}-show.png",
                "default_track_image" to "${base}images/${slug(b)}-track.png", "theme" to b["theme"],
                "station_id" to if (id == b["brand_id"].asInt) stationsOf(b).first()["id"].asInt else id)
        }
    }.distinctBy { it["brand_id"].asInt }

    private fun stations(ids: List<Int>, base: String): JsonObject {
        val picked = brands.flatMap { b -> stationsOf(b).map { b to it } }
            .filter { (_, s) -> ids.isEmpty() || s["id"].asInt in ids }
        return obj("brands" to JsonArray().apply { brandDtos(picked.map { it.second["id"].asInt }, base).forEach(::add) },
            "now_playing_url" to base.replace("http", "ws") + "now-playing",
            "stations" to array(picked) { (b, s) ->
                obj("config" to service(b, s, base).apply { add("features", features(b, s["id"].asInt, base)) },
                    "parent_brand_id" to b["brand_id"])
            })
    }

    // ---- shows, schedules and catch-up ----

    private val day = SimpleDateFormat("yyyyMMdd", Locale.UK)
    private val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.UK)
    private val published = SimpleDateFormat("dd MMMM yyyy", Locale.UK)

    private fun dayStart(offsetDays: Int, from: Date = Date()) = Calendar.getInstance().apply {
        time = from; set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0); add(Calendar.DAY_OF_MONTH, offsetDays)
    }.time

    private fun at(dayStart: Date, hour: Int) = Date(dayStart.time + hour * 3_600_000L)

    private fun shows(brand: JsonObject) = brand["shows"].asJsonArray.map { it.asJsonObject }

    private fun slot(show: JsonObject) = "%02d:00 - %02d:00".format(show["start"].asInt, show["end"].asInt % 24)

    private fun showAt(brand: JsonObject, time: Date): JsonObject? {
        val hour = Calendar.getInstance().apply { this.time = time }.get(Calendar.HOUR_OF_DAY)
        return shows(brand).find { hour >= it["start"].asInt && hour < it["end"].asInt }
    }

    private fun catchUpEpisode(brand: JsonObject, station: JsonObject, date: Date, show: JsonObject, base: String): JsonObject {
        val id = "${station["id"]}-${day.format(date)}-${show["id"].asString}"
        val start = at(date, show["start"].asInt)
        val end = at(date, show["end"].asInt)
        val now = Date()
        val (status, dateStatus) = when {
            end.before(now) -> "PUBLISHED" to "PAST"
            start.after(now) -> "SCHEDULED" to "FUTURE"
            else -> "LIVE" to "PRESENT"
        }
        return obj("id" to id, "title" to "${show["title"].asString} ${SimpleDateFormat("EEEE d MMMM", Locale.UK).format(date)}",
            "show_id" to show["id"], "show_title" to show["title"], "description" to "${show["title"].asString} on ${brand["name"].asString}.",
            "image_url" to "${base}images/show-${show["id"].asString}.png", "time_slot" to slot(show), "theme_key" to brand["theme"],
            "file_url" to if (status == "PUBLISHED") "${base}catchup/files/$id" else "", "brand_id" to brand["brand_id"],
            "station_id" to station["id"], "station_name" to "${brand["name"].asString} ${station["display_name"].asString}",
            "start_date" to iso.format(start), "end_date" to iso.format(end), "status" to status, "date_status" to dateStatus,
            "link" to obj("href" to "catchup/episodes/$id", "type" to "show_episode"), "offset_ms" to 0,
            "universal_link" to "${base}catchup/$id")
    }

    private fun catchUpDates(stationId: Int, base: String): JsonObject? {
        val brand = brandOf(stationId) ?: return null
        val station = stationsOf(brand).find { it["id"].asInt == stationId } ?: stationsOf(brand).first()
        return obj("schedule_dates" to array((-7..1).toList()) { offset ->
            val date = dayStart(offset)
            obj("date" to iso.format(date), "date_status" to when { offset < 0 -> "PAST"; offset == 0 -> "PRESENT"; else -> "FUTURE" },
                "episodes" to array(shows(brand)) { catchUpEpisode(brand, station, date, it, base) })
        })
    }

    private fun catchUpEpisode(id: String, base: String): JsonObject? {
        val (stationId, date, showId) = id.split("-").takeIf { it.size == 3 } ?: return null
        val brand = brandOf(stationId.toInt()) ?: return null
        val station = stationsOf(brand).find { it["id"].asInt == stationId.toInt() } ?: return null
        val show = shows(brand).find { it["id"].asString == showId } ?: return null
        return catchUpEpisode(brand, station, day.parse(date), show, base)
    }

    // Schedule feature: {"rsp": {"mappings": [...]}} covering the asked from/to window.
    private fun schedule(stationId: Int, from: String?, to: String?, base: String): JsonObject {
        val query = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.UK)
        val start = from?.let { query.parse(it) } ?: dayStart(0)
        val end = to?.let { query.parse(it) } ?: dayStart(1)
        val brand = brandOf(stationId)
        val items = JsonArray()
        var date = dayStart(0, start)
        while (brand != null && date.before(end)) {
            shows(brand).filter { at(date, it["end"].asInt).after(start) && at(date, it["start"].asInt).before(end) }.forEach {
                items.add(obj("from" to iso.format(at(date, it["start"].asInt)), "to" to iso.format(at(date, it["end"].asInt)),
                    "details" to obj("id" to it["id"].asInt, "title" to it["title"], "description" to "${it["title"].asString} on ${brand["name"].asString}.",
                        "image_id" to "show-${it["id"].asString}", "telephone" to "0800 000 0${it["id"].asString}", "text_short_code" to "8${it["id"].asString}")))
            }
            date = dayStart(1, date)
        }
        return obj("rsp" to obj("mappings" to items))
    }

    // ---- tracks and now playing ----

    private fun currentTrack(stationId: Int, shift: Int) =
        tracks[Math.floorMod((System.currentTimeMillis() / trackMs).toInt() + stationId + shift, tracks.size)]

    private fun track(track: JsonObject?, base: String) = track?.let {
        obj("title" to it["title"], "artist" to it["artist"], "image" to "${base}images/track-${it["id"].asString}.png",
            "image_thumbnail" to "${base}images/track-${it["id"].asString}-thumb.png")
    }

    private fun trackDto(stationId: Int, shift: Int, base: String) = currentTrack(stationId, shift).let {
        obj("id" to it["id"], "artist" to it["artist"], "title" to it["title"], "type" to "track",
            "artwork" to "${base}images/track-${it["id"].asString}.png")
    }

    // Answers each subscription with the station's now playing, and pushes it again as each track ends.
    private inner class NowPlayingSocket(private val base: String) : WebSocketListener() {
        private val stations: MutableSet<Int> = ConcurrentHashMap.newKeySet()
        @Volatile private var open = true

        override fun onOpen(webSocket: WebSocket, response: Response) = pushAtTrackEnd(webSocket)

        // Every station's track ends at the same moment: a moment after it (the clock has passed it), each
        // subscribed station's new now playing.
        private fun pushAtTrackEnd(webSocket: WebSocket) {
            pushes.schedule({
                if (open) {
                    stations.forEach { webSocket.send(gson.toJson(nowPlaying(it, base))) }
                    pushAtTrackEnd(webSocket)
                }
            }, trackMs - System.currentTimeMillis() % trackMs + 50, TimeUnit.MILLISECONDS)
        }

        // The app closes the socket as it leaves the screen: the server closes its side too.
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            open = false
            webSocket.close(code, null)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            open = false
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            parse(text).asJsonObject["actions"]?.asJsonArray?.map { it.asJsonObject }?.forEach {
                val station = it["service"].asInt
                when (it["type"]?.asString) {
                    "subscribe" -> webSocket.send(gson.toJson(nowPlaying(station, base))).also { stations += station }
                    "unsubscribe" -> stations -= station
                }
            }
        }
    }

    private fun nowPlaying(stationId: Int, base: String): JsonObject {
        val show = brandOf(stationId)?.let { showAt(it, Date()) }
        return obj("service" to stationId,
            "current_show" to show?.let { obj("name" to it["title"], "schedule" to slot(it), "type" to "show",
                "artwork" to "${base}images/show-${it["id"].asString}.png") },
            "now_playing" to trackDto(stationId, 0, base),
            "previously_played" to array(listOf(-1, -2)) { trackDto(stationId, it, base) },
            "up_next" to array(listOf(1)) { trackDto(stationId, it, base) },
            "go_live" to liveVideo(stationId, base))
    }

    // A station that the data has live on video: its title, and the HLS playlist that this server serves.
    private fun liveVideo(stationId: Int, base: String) = brandOf(stationId)?.let { stationsOf(it) }
        ?.find { it["id"].asInt == stationId }?.get("live_video")?.let { title ->
            obj("title" to title, "status" to "active", "thumbnail_image" to "${base}images/video-$stationId.png",
                "link" to obj("href" to "${base}video/$stationId.m3u8", "type" to "video"))
        }

    // A live playlist of the ten-second video segment, one segment a time. Each segment is the same file,
    // its clock starting again: each begins a discontinuity of its own.
    private fun videoPlaylist(stationId: Int, base: String) = (System.currentTimeMillis() / 10_000).let { sequence ->
        MockResponse().setHeader("Content-Type", "application/vnd.apple.mpegurl")
            .setBody("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:$sequence\n" +
                "#EXT-X-DISCONTINUITY-SEQUENCE:$sequence\n#EXTINF:10.0,\n${base}segments/video-$stationId-$sequence.ts\n")
    }

    // ---- pages, lists, podcasts, playlists ----

    private fun matches(item: JsonObject, query: String?) = query.isNullOrBlank() ||
        listOf("title", "author", "display_name", "name").any { item[it]?.asString?.contains(query, true) == true }

    private fun page(path: String, base: String): JsonObject? {
        val page = pages[path]?.asJsonObject ?: pages[path.substringBeforeLast('/')]?.takeIf { path.startsWith("pages/brand-hub/") }?.asJsonObject
            ?: return null
        return obj("title" to page["title"], "id" to path, "link" to obj("href" to path, "type" to "item_list"),
            "items" to array(page["items"].asJsonArray.map { it.asJsonObject }) { block(it, base) })
    }

    private fun block(block: JsonObject, base: String): JsonObject {
        val filter = block["filter"]?.asString
        val items: List<JsonObject> = when (block["source"]?.asString) {
            "podcasts" -> podcasts.filter { p -> filter == null || p["categories"].asJsonArray.any { it.asJsonObject["slug"].asString == filter } }
                .map { podcastTile(it, base) }
            "playlists" -> playlists.map { val s = it["station"].asJsonObject
                item(it["id"].asString, s["display_name"], s["tag_line"], it["description"], "${base}images/${it["id"].asString}.png", "playlists/${it["id"].asString}", "playlist") }
            "stations" -> brands.map { item(it["brand_id"].asString, it["name"], it["tag_line"], it["tag_line"], logo(it, base), "/live/${it["brand_id"]}", "live") }
            else -> emptyList()
        }
        return block.deepCopy().apply {
            remove("source"); remove("filter")
            add("items", JsonArray().apply { items.forEach(::add) })
            add("link", obj("href" to "lists/${block["slug"].asString}", "type" to "item_list"))
        }
    }

    private fun item(id: String, title: Any?, subtitle: Any?, description: Any?, image: String, href: String, type: String) =
        obj("id" to id, "title" to title, "subtitle" to subtitle, "description" to description, "image_url" to image,
            "link" to obj("href" to href, "type" to type))

    private fun podcastTile(p: JsonObject, base: String) = item(p["id"].asString, p["title"], p["author"], p["description"],
        "${base}images/${p["id"].asString}.png", "podcasts/${p["id"].asString}", "podcast")

    private fun podcastItem(p: JsonObject, base: String) = obj("id" to p["id"], "title" to p["title"], "author" to p["author"],
        "image_url" to "${base}images/${p["id"].asString}.png", "link" to obj("href" to "podcasts/${p["id"].asString}", "type" to "podcast"),
        "categories" to p["categories"])

    private fun podcast(p: JsonObject, base: String) = p.deepCopy().apply {
        addProperty("image_url", "${base}images/${p["id"].asString}.png")
        add("link", obj("href" to "podcasts/${p["id"].asString}", "type" to "podcast"))
        add("episodes", array(p["episodes"].asJsonArray.map { it.asJsonObject }) { episodeItem(p, it, base) })
        addProperty("total_file_size", "${p["episodes"].asJsonArray.size() * AUDIO.size / 1024} KB")
    }

    private fun episodeItem(p: JsonObject, e: JsonObject, base: String) = e.deepCopy().apply {
        val id = e["id"].asString
        addProperty("show_id", p["id"].asString)
        addProperty("author", p["author"].asString)
        addProperty("enclosure_url", "${base}podcasts/audio/$id")
        addProperty("enclosure_length", AUDIO.size)
        addProperty("image_url", "${base}images/${p["id"].asString}.png")
        add("link", obj("href" to "episodes/$id", "type" to "episode"))
        addProperty("extended_pub_date", e["pub_date"].asString)
        addProperty("file_size", "${AUDIO.size / 1024} KB")
        addProperty("universal_link", "${base}podcasts/${p["id"].asString}/episodes/$id")
    }

    private fun episode(p: JsonObject, e: JsonObject, base: String) = episodeItem(p, e, base).apply {
        addProperty("description", "${e["title"].asString}: an episode of ${p["title"].asString}.")
        add("show", obj("id" to p["id"], "title" to p["title"], "image_url" to "${base}images/${p["id"].asString}.png",
            "link" to obj("href" to "podcasts/${p["id"].asString}", "type" to "podcast")))
    }

    private fun playlist(p: JsonObject, base: String) = p.deepCopy().apply {
        val id = p["id"].asString
        addProperty("detail", "playlists/$id")
        addProperty("sub_theme", "")
        add("logos", obj("square" to "${base}images/$id.png"))
        add("features", obj("mood" to obj("background_image" to "${base}images/$id-background.png", "is_double_cell" to false),
            "radio" to obj("stream_url" to "${base}streams/$id", "track_api_url" to "${base}tracks/", "live_stream_query_template" to "")))
    }

    // Universal (web) links: /podcasts/{id}[/episodes/{e}], /episodes/{e}, /playlists/{id}, /catchup/{e}, /live/{id} or /{brand}
    private fun resolve(link: String): JsonObject {
        val path = link.substringAfter("://").substringAfter('/', "").substringBefore('?').split('/').filter { it.isNotEmpty() }
        fun to(href: String, type: String) = obj("href" to href, "type" to type)
        return when {
            path.size >= 4 && path[0] == "podcasts" && path[2] == "episodes" -> to("episodes/${path[3]}", "episode")
            path.size >= 2 && path[0] in listOf("podcasts", "playlists") ->
                to("${path[0]}/${path[1]}", if (path[0] == "podcasts") "podcast" else "playlist")
            path.size >= 2 && path[0] == "episodes" -> to("episodes/${path[1]}", "episode")
            path.size >= 2 && path[0] == "catchup" -> to("catchup/episodes/${path[1]}", "show_episode")
            path.size >= 2 && path[0] == "live" -> to("/live/${brandOf(path[1].toInt())?.get("brand_id") ?: path[1]}", "live")
            path.size == 1 && brands.any { slug(it) == path[0] } -> to("/live/${brands.first { slug(it) == path[0] }["brand_id"]}", "live")
            else -> to(link, "external")
        }
    }

    // ---- subscriptions, recommendations ----

    private fun subscribe(account: String, body: JsonObject, active: Boolean, base: String): JsonObject {
        val topics = body["topic_ids"]?.asJsonArray?.map { it.asString } ?: listOf(body["topic_id"].asString)
        val mine = subscriptions.getOrPut(account) { mutableMapOf() }
        topics.forEach { mine[it] = active; if (active) followed["$account $it"] = Date() }
        revisions[account] = (revisions[account] ?: 0) + 1
        return updates(account, JsonObject(), base)
    }

    // Sends every subscription of the account (and new episodes of its podcasts, those published since
    // the follow, and of its shows) unless the client already holds the current revision.
    private fun updates(account: String, body: JsonObject, base: String): JsonObject {
        val revision = "r${revisions[account] ?: 0}"
        fun held(section: String, type: String) = body[section]?.asJsonObject?.get("revisions")?.asJsonArray
            ?.any { it.asJsonObject["type"].asString == type && it.asJsonObject["revision"].asString == revision } == true
        val mine = subscriptions[account].orEmpty()
        val changes = if (held("changes", "subscription")) emptyList() else mine.mapNotNull { (topic, active) ->
            subscriptionData(topic, active, base)?.let { obj("type" to "subscription", "data" to it) }
        }
        val notifications = if (held("notifications", "podcast")) emptyList() else mine.filter { it.value }.keys.mapNotNull { topic ->
            podcasts.find { it["id"].asString == topic }?.let { p ->
                val since = followed["$account $topic"]
                val episodes = p["episodes"].asJsonArray.map { it.asJsonObject }.filter { published.parse(it["pub_date"].asString)!!.after(since) }
                obj("type" to "podcast", "data" to obj("id" to topic, "episodes" to array(episodes) { episodeItem(p, it, base) }))
            } ?: latestEpisode(topic, base)?.let { obj("type" to "show", "data" to obj("id" to topic, "episodes" to array(listOf(it)) { e -> e })) }
        }
        fun section(types: List<String>, updates: List<JsonObject>) = obj(
            "revisions" to array(types) { obj("type" to it, "revision" to revision) },
            "updates" to JsonArray().apply { updates.forEach(::add) })
        return obj("changes" to section(listOf("subscription"), changes),
            "notifications" to section(listOf("podcast", "show"), notifications))
    }

    // A show's newest aired episode, on the station its subscription names.
    private fun latestEpisode(showId: String, base: String): JsonObject? {
        val brand = brands.find { b -> shows(b).any { it["id"].asString == showId } } ?: return null
        val show = shows(brand).first { it["id"].asString == showId }
        return (0 downTo -1).map { catchUpEpisode(brand, stationsOf(brand).first(), dayStart(it), show, base) }
            .first { it["status"].asString == "PUBLISHED" }
    }

    private fun subscriptionData(topic: String, active: Boolean, base: String): JsonObject? {
        podcasts.find { it["id"].asString == topic }?.let {
            return podcast(it, base).apply { addProperty("type", "podcast"); addProperty("is_active", active) }
        }
        // A show goes by its id, or by the one that older app versions made from its schedule id and station.
        val (brand, show, station) = brands.flatMap { b -> stationsOf(b).flatMap { st -> shows(b).map { Triple(b, it, st) } } }
            .find { (_, show, st) -> topic == show["id"].asString || topic == legacyIds.legacyIdToUniversal(show["id"].asString, st["id"].asString) }
            ?: return null
        return obj("id" to topic, "type" to "show", "is_active" to active, "title" to show["title"],
            "description" to "${show["title"].asString} on ${brand["name"].asString}.", "image_url" to "${base}images/show-$topic.png",
            "station_id" to station["id"], "station_name" to "${brand["name"].asString} ${station["display_name"].asString}",
            "brand_id" to brand["brand_id"], "brand_name" to brand["name"], "brand_theme" to brand["theme"])
    }

    private val legacyIds = CatchupIdConverter.Impl()

    // One carousel per placeholder, podcasts rotated by account and slug so lists differ per listener.
    private fun recommendations(account: String, body: JsonObject, base: String) = obj("fragments" to
        array(body["placeholders"]?.asJsonArray?.map { it.asJsonObject["slug"].asString }.orEmpty()) { slug ->
            val shift = Math.floorMod((account + slug).hashCode(), podcasts.size)
            obj("slug" to slug, "items" to array(listOf(obj("type" to "carousel", "slug" to slug, "title" to "Recommended for you",
                "items" to array(podcasts.drop(shift) + podcasts.take(shift)) { podcastTile(it, base) }))) { it })
        })

    // ---- My Radio ----

    // Hashes and sessions handed out so far: a request with any other answers 1003 (unknown
    // listener) or 100 (session over), and the app authenticates again.
    private val myRadioHashes = mutableSetOf<String>()
    private val myRadioSessions = mutableSetOf<String>()

    /** The listeners' reports that came with their polls (skips, thumbs up and down), in order. */
    val myRadioEvents: MutableList<String> = CopyOnWriteArrayList()

    private fun myRadio(path: List<String>, after: String?, body: JsonObject, base: String): JsonObject? {
        if (path.firstOrNull() == "authenticate") {
            val hash = if (path.getOrNull(1) == "hash") body["hash"].asString else java.util.UUID.randomUUID().toString()
            if (hash !in myRadioHashes && path.getOrNull(1) == "hash") return obj("code" to 1003)
            myRadioHashes += hash
            val session = "s${myRadioSessions.size + 1}-${hash.take(8)}"
            myRadioSessions += session
            return obj("code" to MY_RADIO_OK, "hash" to hash, "sessionId" to session)
        }
        if (path.firstOrNull() == "associate") return obj("code" to if (body["hash"]?.asString in myRadioHashes) MY_RADIO_OK else 1003)
        if (body["sessionId"]?.asString !in myRadioSessions) return obj("code" to 100)
        return when {
            path.firstOrNull() == "poll" -> obj("code" to MY_RADIO_OK, "timer" to 5_000, "messages" to JsonArray()).also {
                body["messages"]?.asJsonArray?.mapNotNull { it.asJsonObject["data"]?.asJsonObject?.get("act")?.asString }?.let(myRadioEvents::addAll)
            }
            path.size == 2 && path[0] == "stations" -> brands.find { slug(it) == path[1] }?.let { b ->
                obj("code" to MY_RADIO_OK, "stations" to array(listOf(b)) {
                    obj("id" to stationsOf(it).first()["id"], "description" to "${it["name"].asString} My Radio", "type" to "my-radio")
                })
            }
            path.size == 3 && path[2] == "playlist" -> myRadioPlaylist(path[1].toInt(), after?.toIntOrNull() ?: 0, base)
            else -> null
        }
    }

    // The items after the asked one, numbered on from it, cycling through the tracks; each plays
    // the ten-second tone and expires twenty minutes from now.
    private fun myRadioPlaylist(stationId: Int, after: Int, base: String) = obj("code" to MY_RADIO_OK,
        "station_id" to stationId, "id" to stationId, "items" to array((after + 1..after + 12).toList()) { n ->
            val track = tracks[Math.floorMod(n, tracks.size)]
            obj("station_id" to stationId, "playlist_id" to stationId, "id" to n, "track_id" to Math.floorMod(n, tracks.size) + 1,
                "globalTrackID" to track["id"], "title" to track["title"], "artist" to track["artist"], "type" to "SONG",
                "duration" to 10_000, "crossfade" to 1_000, "isSkippable" to true, "isLikable" to true, "isVisible" to true,
                "userActions" to obj("score" to 0, "thumbUpCount" to 0, "thumbDownCount" to 0),
                "links" to array(listOf(track)) { obj("type" to "AAC_64", "url" to "${base}streams/myradio-${it["id"].asString}",
                    "expiry" to System.currentTimeMillis() / 1000 + 1_200) })
        })

    // ---- helpers ----

    // The sign-in service's token, "Gigya " and the Base64 of {"gigyaUID", "signature", "timestamp"},
    // names the account; its signature and timestamp change from call to call.
    private fun account(authorization: String) = try {
        parse(String(Base64.getDecoder().decode(authorization.removePrefix("Gigya ")))).asJsonObject["gigyaUID"].asString
    } catch (e: RuntimeException) {
        authorization
    }

    private fun audio(request: RecordedRequest): MockResponse {
        val response = MockResponse().setHeader("Content-Type", "audio/wav")
        return if (request.method == "HEAD") response.setHeader("Content-Length", AUDIO.size)
        else response.setBody(Buffer().write(AUDIO))
    }

    // A live stream as an IceCast server sends it to a player that asks for metadata: after
    // every ICY_METAINT bytes of audio, the time and the track list (MessagePack, Base64): the current
    // track happening, the one before it committed.
    private fun liveAudio(stationId: Int): MockResponse {
        val utc = SimpleDateFormat("yyyyMMdd'T'HHmmss.SSS", Locale.UK).apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }
        val tracks = listOf(0 to "H", -1 to "C").map { (shift, status) ->
            mapOf("type" to "T", "id" to currentTrack(stationId, shift)["id"].asString, "status" to status, "@" to 10 + shift)
        }
        // The metadata is built once, when the request comes, and every block of the body repeats
        // it. The track info therefore never moves on while one response plays, unlike an Icecast
        // server, whose metadata follows its source as the tracks change.
        val metadata = "UTC=${utc.format(Date())};track_info=${Base64.getEncoder().encodeToString(msgPack(tracks))};".toByteArray()
        val blocks = (metadata.size + 15) / 16
        val body = Buffer()
        for (at in LIVE_AUDIO.indices step ICY_METAINT) {
            body.write(LIVE_AUDIO, at, minOf(ICY_METAINT, LIVE_AUDIO.size - at)).writeByte(blocks).write(metadata.copyOf(blocks * 16))
        }
        return MockResponse().setHeader("Content-Type", "audio/wav").setHeader("icy-metaint", ICY_METAINT).setBody(body)
    }

    // The MessagePack forms of the values above: arrays, maps, short strings and small numbers.
    private fun msgPack(value: Any): ByteArray = Buffer().apply {
        // Each Int goes out as a four-byte uint32 and each string as a str8 with a one-byte
        // length. A MessagePack encoder would normally pick the shortest form, such as a positive
        // fixint or a fixstr, but a decoder reads both forms as the same values.
        when (value) {
            is List<*> -> { writeByte(0x90 or value.size); value.forEach { write(msgPack(it!!)) } }
            is Map<*, *> -> { writeByte(0x80 or value.size); value.forEach { (k, v) -> write(msgPack(k!!)); write(msgPack(v!!)) } }
            is Int -> writeByte(0xce).writeInt(value)
            else -> value.toString().toByteArray().let { writeByte(0xd9).writeByte(it.size).write(it) }
        }
    }.readByteArray()

    private fun text(name: String) =
        StubServer::class.java.getResourceAsStream("/stubserver/$name")!!.use { it.readBytes().toString(Charsets.UTF_8) }

    private fun parse(text: String): JsonElement = JsonParser.parseString(text)

    private fun template(name: String, base: String, vararg values: Pair<String, String>) =
        parse(values.fold(text(name).replace("{{base}}", base)) { t, (k, v) -> t.replace(k, v) })

    private fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply {
        pairs.forEach { (k, v) -> add(k, if (v is JsonElement) v else gson.toJsonTree(v)) }
    }

    private fun <T> array(items: List<T>, map: (T) -> JsonObject) = JsonArray().apply { items.forEach { add(map(it)) } }

    private fun json(body: JsonElement) =
        MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body))

    companion object {
        private const val MY_RADIO_OK = 200
        private const val ICY_METAINT = 16_000

        private val PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==")

        // Ten seconds of a plain blue 160x90 picture with silence, H.264 and AAC in MPEG-TS: the live video's segment.
        private val VIDEO: ByteArray = StubServer::class.java.getResourceAsStream("/stubserver/video.ts")!!.use { it.readBytes() }

        // Ten seconds of a quiet 440 Hz tone, 8 kHz 8-bit mono WAV: for streams, catch-up and podcast files.
        private val AUDIO: ByteArray = wav(80_000)

        // A live stream to a player that asks for metadata: it does not end while one listens, and ten
        // minutes of the tone outlast any listener here.
        private val LIVE_AUDIO: ByteArray by lazy { wav(4_800_000) }

        private fun wav(samples: Int) = Buffer().writeUtf8("RIFF").writeIntLe(36 + samples).writeUtf8("WAVEfmt ").writeIntLe(16)
            .writeShortLe(1).writeShortLe(1).writeIntLe(8000).writeIntLe(8000).writeShortLe(1).writeShortLe(8).writeUtf8("data")
            .writeIntLe(samples).apply { repeat(samples) { writeByte(128 + (20 * Math.sin(2 * Math.PI * 440 * it / 8000)).toInt()) } }
            .readByteArray()
    }
}
