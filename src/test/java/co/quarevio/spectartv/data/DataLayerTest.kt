package co.quarevio.spectartv.data

import co.quarevio.spectartv.AppHarness
import co.quarevio.spectartv.AppTest
import co.quarevio.spectartv.data.model.ConfigRequest
import co.quarevio.spectartv.data.model.LoginRequest
import co.quarevio.spectartv.data.model.UserConfigData
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.data.source.remote.ApiResult
import co.quarevio.spectartv.data.source.remote.exception.ClientResponseException
import co.quarevio.spectartv.data.source.remote.exception.ForbiddenException
import co.quarevio.spectartv.extensions.getToday
import co.quarevio.spectartv.extensions.getTomorrow
import co.quarevio.spectartv.extensions.setUrlPath
import co.quarevio.spectartv.utils.JsonUtil
import co.quarevio.spectartv.utils.LockVideoUtil
import co.quarevio.spectartv.utils.TokenHelper
import co.quarevio.spectartv.utils.XmlConverter
import co.quarevio.spectartv.data.model.findByName
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

/** The data layer against the backend stand-in: repositories, storage and the rules they rest on. */
class DataLayerTest : AppTest() {

    /**
     * Fetched from the harness on every access, so each test uses the repository the harness
     * provides at that moment.
     */
    private val repo: UserRepository get() = AppHarness.userRepository()

    /**
     * Casting an Error to Success throws ClassCastException, so an unexpected failure ends the
     * test at the call that produced it.
     */
    private fun <T> ApiResult<T>.success(): T = (this as ApiResult.Success).data

    /**
     * Empty JSON objects are rewritten to empty strings before Moshi reads the body, e.g. "x":{}
     * becomes "x":"". The !! fails the test if the body parses to null.
     */
    private fun parseConfig(json: String) =
        JsonUtil.moshi.adapter(UserConfigData::class.java).fromJson(json.replace(":{}", ":\"\""))!!

    /** POST identify gives a device id; PUT identify with it gives the config, which is stored. */
    private fun identify(): UserConfigData = runBlocking {
        val uuid = parseConfig(repo.generateUUID(ConfigRequest(device = "mobile_android_v3")).success().body()!!.string()).uuid
        // Stored before requestConfig and logIn, because the access token is later derived from
        // userUUID.
        repo.userUUID = uuid
        val config = parseConfig(repo.requestConfig(ConfigRequest(device = "mobile_android_v3", uuid = uuid)).success().body()!!.string())
        repo.storeUserConfig(config)
        config
    }

    private fun logIn() = runBlocking {
        val profile = repo.userLogin(LoginRequest("test@example.com", "test1234")).success().body()!!
        repo.storeUserProfile(profile)
        // The repository derives the stored token from userUUID followed by this session token, as
        // loginStoresProfileAndAccessToken asserts.
        repo.storeAccessToken(profile.sessionToken)
    }

    @Test
    fun identifyThenConfig() {
        val config = identify()
        assertTrue(config.uuid.isNotEmpty())
        assertTrue(config.sessionId.isNotEmpty())
        assertTrue(config.modules?.channel?.resources?.list?.uri!!.startsWith(standIn.baseUrl))
        assertEquals(config.sessionId, repo.userConfigData.sessionId)
    }

    @Test
    fun loginStoresProfileAndAccessToken() {
        identify()
        logIn()
        val profile = repo.userProfileData!!
        assertEquals("test@example.com", profile.email)
        assertEquals(TokenHelper.generateAccessToken(repo.userUUID + profile.sessionToken), repo.accessToken)
        // the stored token opens the calls that need a session
        assertTrue(runBlocking { repo.channelListRequest() }.success().body()!!.isNotEmpty())
    }

    @Test
    fun catalogSearchAndEpgParse() = runBlocking {
        identify()
        logIn()
        val found = repo.vodSearchRequest("Northern").success().body()!!
        // A video's title arrives as a map of variants, and only title_long is compared.
        assertEquals(listOf("Northern Lights"), found.videos.map { (it.title as Map<*, *>)["title_long"] })
        val days = repo.epgDailyDumpRequest().success().body()!!
        // first throws NoSuchElementException if no day's id equals getToday().
        val today = days.first { it.id == getToday() }
        val programmes = repo.epgProgrammeRequest(today.url!!).success().body()!!.programmeList!!
        assertTrue(programmes.isNotEmpty())
        // Every programme must carry both a start and a channel.
        assertTrue(programmes.all { it.epgAttributes?.start != null && it.epgAttributes.channel != null })
    }

    @Test
    fun favouriteAndReminderRoundTrips() = runBlocking {
        identify()
        logIn()
        repo.channelFavouriteCreate("101").success()
        // After the create, only channel 101 is listed, and after the delete the list is empty.
        assertEquals(listOf("101"), repo.channelFavouriteList().success().body()!!.map { it.id })
        repo.channelFavouriteDelete("101").success()
        assertTrue(repo.channelFavouriteList().success().body()!!.isEmpty())

        // Reminders are made on tomorrow's schedule; first throws if the dump has no such day.
        val day = repo.epgDailyDumpRequest().success().body()!!.first { it.id == getTomorrow() }
        val programme = repo.epgProgrammeRequest(day.url!!).success().body()!!.programmeList!!.first()
        val reminder = repo.reminderCreate(programme.epgAttributes!!.id!!, programme.epgAttributes.channel!!).success().body()!!.reminder!!
        // The reminder list is checked as raw text for the quoted reminder id.
        assertTrue(repo.reminderList().success().body()!!.string().contains("\"${reminder.id}\""))
        repo.reminderDelete(reminder.id!!).success()
        assertFalse(repo.reminderList().success().body()!!.string().contains("\"${reminder.id}\""))
    }

    @Test
    fun errorStatusesReachTheirExceptions() = runBlocking {
        identify()
        logIn()
        // 403 with an error body: a film the user has not bought
        val refused = repo.fetchVodStreamingUrl("204") as ApiResult.Error
        assertTrue(refused.exception is ClientResponseException)
        assertEquals("This video needs a purchase", refused.exception.message)
        // 401: the session is gone
        standIn.revokeDevice(repo.userUUID!!)
        // A 401 reaches the caller as ForbiddenException.
        assertTrue((repo.channelListRequest() as ApiResult.Error).exception is ForbiddenException)
    }

    @Test
    fun xmlConverterParsesTheXliffStrings() {
        val config = identify()
        var strings: co.quarevio.spectartv.data.model.LocalizationResponse? = null
        GlobalContext.get().get<XmlConverter>().fetchAppLocalization(config.languageSource) { strings = it }
        // fetchAppLocalization answers through its callback, so the loop runs until strings is
        // set.
        AppHarness.runUntil { strings != null }
        val unit = strings!!.findByName("lbl_popup_confirm_btn_ok", true)
        assertEquals("en-US", unit!!.source?.lang)
        assertEquals("OK", unit.source?.content)
    }

    @Test
    fun lockDecisionFollowsProfileRatingAndTemporaryUnlock() {
        identify()
        logIn() // the profile's limit is 12+
        val lock = LockVideoUtil()
        fun locked(adult: Boolean, rating: String?, parentAdult: Boolean = false): Boolean {
            var result: Boolean? = null
            // The result is read right after the call, so this relies on checkIfLocked invoking
            // its callback before it returns.
            lock.checkIfLocked(adult, rating, parentAdult) { result = it }
            return result!!
        }
        // With the profile's 12+ limit, 12+ passes and 16+ locks. Adult content locks unless
        // parentAdult is true.
        assertFalse(locked(false, "12+"))
        assertTrue(locked(false, "16+"))
        assertTrue(locked(true, "0"))
        assertFalse(locked(true, "0", parentAdult = true))
        // the right PIN unlocks up to the rating it was given, for the configured time
        lock.setParentLockTempEnabled(false, "16+")
        assertFalse(locked(false, "16+"))
        // 18+ stays locked because the unlock covers only up to 16+. Adult content is not unlocked
        // by it either.
        assertTrue(locked(false, "18+"))
        assertTrue(locked(true, "0"))
        // resetLockedContent drops the temporary unlock, so 16+ locks again.
        lock.resetLockedContent()
        assertTrue(locked(false, "16+"))
    }

    @Test
    fun setUrlPathFillsThePlaceholders() {
        val uri = "http://h/client_api.php/channel/list/session_id/{session_id}/access_token/{access_token}"
        // Both placeholders are filled and /format/json is appended. With hasAccessToken = false,
        // the whole access_token segment is dropped instead.
        assertEquals("http://h/client_api.php/channel/list/session_id/s1/access_token/t1/format/json",
            uri.setUrlPath(sessionId = "s1", accessToken = "t1"))
        assertEquals("http://h/client_api.php/channel/list/session_id/s1/format/json",
            uri.setUrlPath(sessionId = "s1", hasAccessToken = false))
        assertEquals("http://h/menu/list/language/en/format/json",
            "http://h/menu/list/language/{language}".setUrlPath(applicationLanguage = "en"))
        // With formatJson = false nothing is appended, and {TOKEN} inside the query is filled from
        // token.
        assertEquals("http://h/s.m3u8?token=abc", "http://h/s.m3u8?token={TOKEN}".setUrlPath(token = "abc", formatJson = false))
    }
}
