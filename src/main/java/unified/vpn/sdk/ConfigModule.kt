/*
 * Builds the config service's object graph by hand and returns it as a CarrierConfig. One
 * ConfigStorageRepository, created from the key-value storage, carrier and Gson, is passed to
 * every stored-data use case, so they all share one repository instance. A single TokenApi
 * likewise backs token fetching, section version loading and the config data request. Each create
 * call builds a new graph; only the companion's logger is shared between calls. Each object is
 * created after the objects it takes as arguments, so any reordering must keep that dependency
 * order.
 */
package unified.vpn.sdk

import com.google.gson.Gson

internal class ConfigModule {
    companion object {
        /**
         * Created once with the companion object and handed to every ConfigDataLoaderUseCase this
         * factory builds.
         */
        private val logger = Logger.create("CarrierConfig")
        fun create(
            backend: VpnRemoteService,
            gson: Gson,
            tokenRepository: TokenRepository,
            keyValueStorage: KeyValueStorage,
            carrier: String,
            appVersion: String,
            sdkVersion: String
        ): ConfigService {


            val configStorageRepository =
                ConfigStorageRepository(
                    keyValueStorage,
                    carrier,
                    gson
                )

            val storedConfigUseCase =
                StoredConfigUseCase(
                    configStorageRepository
                )

            val tokenApi =
                TokenApi(backend, gson)

            val tokenFetchUseCase =
                TokenFetchUseCase(
                    tokenApi,
                    tokenRepository,
                    configStorageRepository
                )

            // The config data loader takes this use case rather than TokenFetchUseCase directly.
            val validTokenUseCase =
                ValidTokenUseCase(
                    storedConfigUseCase,
                    tokenFetchUseCase
                )

            val sectionVersionLoaderUseCase = SectionVersionLoaderUseCase(tokenApi)

            val sectionsFetcherUseCase =
                SectionsFetcherUseCase(
                    sectionVersionLoaderUseCase,
                    configStorageRepository
                )

            val storedSectionsVersionUseCase =
                StoredSectionsVersionUseCase(
                    configStorageRepository
                )

            val storedSectionsMetaUseCase =
                StoredSectionsMetaUseCase(
                    configStorageRepository
                )

            val storedSectionsDataUseCase =
                StoredSectionsDataUseCase(
                    configStorageRepository
                )

            // appVersion and sdkVersion are used only by this loader among the built objects.
            val configDataLoaderUseCase = ConfigDataLoaderUseCase(logger, validTokenUseCase, tokenApi, appVersion, sdkVersion )

            val storedSectionsReaderUseCase =
                StoredSectionsReaderUseCase(
                    storedSectionsDataUseCase,
                    storedSectionsMetaUseCase
                )

            val configSettingsUseCase =
                ConfigSettingsUseCase(
                    configStorageRepository
                )


            // Takes keyValueStorage directly instead of going through ConfigStorageRepository.
            val embeddedDebugConfigFetcher = SdkConfigStore(
                keyValueStorage
            )

           val sectionListMaker = SectionListMaker(gson)

            // The same storedSectionsMetaUseCase instance goes to both this fetcher and
            // storedSectionsReaderUseCase.
            val configFetcherUseCase =
                ConfigFetcherUseCase(
                    configSettingsUseCase,
                    configDataLoaderUseCase,
                    sectionsFetcherUseCase,
                    storedSectionsVersionUseCase,
                    storedSectionsMetaUseCase,
                    storedSectionsReaderUseCase,
                    embeddedDebugConfigFetcher,
                    sectionListMaker
                )


            // keyValueStorage is passed on directly alongside the use cases, while tokenRepository
            // is reachable only through token fetching.
            return CarrierConfig(
                storedConfigUseCase,
                configFetcherUseCase,
                configSettingsUseCase,
                validTokenUseCase,
                storedSectionsReaderUseCase,
                storedSectionsDataUseCase,
                keyValueStorage

            )
        }
    }
}
