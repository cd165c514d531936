package co.quarevio.spectartv.utils

import co.quarevio.spectartv.data.model.findByName
import co.quarevio.spectartv.data.model.findStringByLanguage
import co.quarevio.spectartv.data.repository.UserRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object Localization: KoinComponent {
    private val userRepository: UserRepository by inject()

    /**
     * Retrieves a localized string by resource name.
     *
     * This method attempts to retrieve a localized string using the provided resource name.
     * It first tries to find the string in the app's localization data, based on the user's
     * selected app language. If the string is not found there, the backup string for the
     * name is returned.
     *
     * @param name The name of the resource string.
     * @param isFirstOccurrence Passed to the lookup of the translation unit by name. Defaults to true.
     * @return The localized string, or the backup string if not found (the name itself when there
     * is no backup string either).
     */
    fun getByResName(name: String, isFirstOccurrence: Boolean = true): String {
        // A missing language, localization, unit or translation falls through to the backup
        // string.
        userRepository.appLanguage?.let { language ->
            userRepository.appLocalization?.findByName(name, isFirstOccurrence)?.findStringByLanguage(language)?.let { localizedString ->
                return localizedString
            }
        }

        // Attempt to retrieve the string from backup if not found in the app's localization
        return LocalizationBackupString.getByName(name) ?: name
    }

    /**
     * Same lookup as getByResName, but with the backup string only when fallback is set. Otherwise
     * null means no translation was found, so callers can tell that case apart.
     */
    fun getByResNameNullable(name: String, isFirstOccurrence: Boolean = true, fallback: Boolean = false): String? {
        userRepository.appLanguage?.let { language ->
            userRepository.appLocalization?.findByName(name, isFirstOccurrence)?.findStringByLanguage(language)?.let { localizedString ->
                return localizedString
            }
        }
        // If all else fails, return the backup string when asked for, else null
        return if (fallback) LocalizationBackupString.getByName(name) else null
    }
}
