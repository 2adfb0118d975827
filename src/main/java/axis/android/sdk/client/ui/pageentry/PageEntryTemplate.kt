/*
 * Lists the page-entry template identifiers, each carrying the exact string that fromString
 * matches against and that toString returns, so a constant round-trips through its string form.
 * Any string with no matching constant, including null, resolves to CUSTOM instead of failing, so
 * fromString never returns null. Declaration order sets each constant's ordinal and the order in
 * which fromString scans.
 */
package axis.android.sdk.client.ui.pageentry

/**
 * The private constructor makes the listed constants the only instances. templateValue should stay
 * unique across them, because lookup returns the first match in declaration order and would never
 * reach a later duplicate.
 */
enum class PageEntryTemplate private constructor(val templateValue: String) {

    TEXT_HEADING("Text Heading"),
    EDITORIAL_TEXT("Editorial Text"),
    SUPPORT_TEXT("Support Text"),
    EDITORIAL_IMAGE("Editorial Image"),
    IMAGE_HEADING("Image Heading"),
    AUTOMATIC_HEADER("Automatic Header"),
    CUSTOM_ROW("Custom Row"),
    BANNER("7:1 Hero (Banner)"),
    HERO_CAROUSEL("3:1 Hero (Standard)"),
    HERO_FULLSCREEN("Hero (Full Screen)"),
    POSTER_STANDARD("2:3 Poster (Standard)"),
    POSTER_TITLE("2:3 Poster (Title)"),
    POSTER_HERO("2:3 Poster (Hero)"),
    POSTER_HERO_BLOCK("2:3 Poster (Block Hero)"),
    TILE_STANDARD("16:9 Tile (Standard)"),
    TILE_REDUCED("16:9 Tile (Reduced)"),
    TILE_TITLE("16:9 Tile (Title)"),
    TILE_HERO("16:9 Tile (Hero)"),
    TILE_HERO_BLOCK("16:9 Tile (Block Hero)"),
    TILE_BLOCK("16:9 Tile (Block)"),
    BLOCK_STANDARD("4:3 Block (Standard)"),
    BLOCK_REDUCED("4:3 Block (Reduced)"),
    BLOCK_HERO("4:3 Block (Hero)"),
    TEXT_STANDARD("Text (Standard)"),
    TEXT_REDUCED("Text (Reduced)"),
    TEXT_COLUMN("Text (Column - TV)"),
    HERO_STANDARD("3:1 Carousel (Standard)"),
    SQUARE_STANDARD("1:1 Square (Standard)"),
    TALL_STANDARD("1:2 Tall (Standard)"),
    CUSTOM_IMAGE_EXAMPLE("Custom Image Example"),

    USER_TILE_REDUCED("User (16:9 Tile Reduced)"),
    USER_TILE_STANDARD("User (16:9 Tile Standard)"),
    USER_POSTER_STANDARD("User (2:3 Poster Standard)"),
    USER_BLOCK_REDUCED("User (4:3 Block Reduced)"),
    USER_BLOCK_STANDARD("User (4:3 Block Standard)"),


    /**
     * Here the templateValue equals the constant's own name, unlike most entries, so name and
     * toString happen to coincide.
     */
    I_FRAME("I_FRAME"),
    /**
     * CUSTOM is also the fallback of fromString, so both the literal string Custom and any
     * unrecognised string yield this constant.
     */
    CUSTOM("Custom"),

    H_1("H1"),
    H_7("H7"),
    H_2("H2"),
    H_5("H5"),
    H_6("H6"),
    H_9("H9"),
    H_10("H10"),
    H_11("H11"),

    HX_1("HX1"),

    CHD_1("CHD1"),
    CH_1("CH1"),

    DH_1("DH1"),
    DH_2("DH2"),

    D_1("D1"),
    D_2("D2"),
    D_3("D3"),
    D_4("D4"),
    D_5("D5"),
    D_6("D6"),
    D_7("D7"),
    D_8("D8"),
    D_9("D9"),
    D_10("D10"),

    SEARCH_MOVIES("results-movies"),
    SEARCH_TV("results-tv"),
    SEARCH_PEOPLE("results-people"),
    SEARCH_COMPETITIONS("results-competitions"),
    SEARCH_EVENTS("results-events"),
    SEARCH_TEAMS("results-teams"),
    SEARCH_CONFEDERATIONS("results-confederations"),
    SEARCH_PERSONS("results-persons"),
    SEARCH_NEWS_HIGHLIGHTS("results-newsHighlights"),


    SIMPLE_SEARCH_BAR_1("SSB1"),
    SEARCH_RESULTS_PEOPLE_1("SRP1"),

    SEARCH_RESULTS_1("SR1"),
    SEARCH_RESULTS_2("SR2"),
    SEARCH_RESULTS_3("SR3"),
    SEARCH_RESULTS_4("SR4"),
    SEARCH_RESULTS_5("SR5"),
    SEARCH_RESULTS_6("SR6"),

    SEARCH_RESULTS_CONTINUOUS_SCROLLING_1("SRCS1"),
    SEARCH_RESULTS_CONTINUOUS_SCROLLING_2("SRCS2"),
    SEARCH_RESULTS_CONTINUOUS_SCROLLING_3("SRCS3"),
    SEARCH_RESULTS_CONTINUOUS_SCROLLING_4("SRCS4"),


    P_1("P1"),
    P_2("P2"),

    T_1("T1"),
    T_2("T2"),

    B_1("B1"),
    B_2("B2"),

    S_1("S1"),
    S_2("S2"),

    TL_1("TL1"),
    TL_2("TL2"),

    T_3("T3"),

    B_3("B3"),

    S_3("S3"),

    U_1("U1"),
    U_2("U2"),
    U_3("U3"),
    U_4("U4"),

    TX_1("TX1"),
    PR_1("PR1"),

    LFH_1("LFH1"),
    LFH_2("LFH2"),

    LH_1("LH1"),
    LH_2("LH2"),

    CS_1("CS1"),
    CS_2("CS2"),
    CS_3("CS3"),
    CS_4("CS4"),
    CS_5("CS5"),

    ED_1("ED1"),
    ED_5("ED5"),
    ED_4("ED4"),
    ED_2("ED2"),
    ED_3("ED3"),

    AH_1("AH1"),
    AH_2("AH2"),
    AH_3("AH3"),

    A_1("A1"),
    A_2("A2"),
    A_3("A3"),
    A_4("A4"),
    A_5("A5"),
    A_6("A6"),

    SETTINGS("Settings"),
    MANAGE_MY_ACCOUNT("ManageMyAccount"),

    PB_1("PB1"),
    PB_2("PB2"),
    PB_3("PB3"),
    PB_4("PB4"),
    TB_1("TB1"),
    TB_2("TB2"),
    TB_3("TB3"),
    TB_4("TB4"),

    SB_1("SB1"),
    SB_2("SB2"),
    SB_3("SB3"),
    SB_4("SB4"),
    X2("X2"),
    X3("X3"),
    XH1("XH1"),
    EPG3("EPG3"),
    CH2("CH2"),
    CHD2("CHD2"),
    EPG1("EPG1"),
    STV2("STV2"),
    ST3("ST3"),
    ST1("ST1"),
    C1("C1"),
    STV3("STV3"),
    SHC1("SHC1"),
    SHCF1("SHCF1"),
    SHE1("SHE1"),
    SHT1("SHT1"),
    SHP1("SHP1"),
	CUSTOM_JUMP_TO("CustomJumpTo"),
	SIGN_OUT("SignOut"),
    T_4("T4"),
    T_5("T5"),
    LH_3("LH3"),

    ATV1("ATV1"),
    ATV2("ATV2"),
    ATV_LAUNCHER_APPS_GRID("ATV_LAUNCHER_APPS"),
    WATCH_HISTORY("WATCH_HISTORY"),

    PAGE_BOTTOM("PAGE_BOTTOM")
	;

	/**
	 * Returns templateValue instead of the constant name, so string interpolation gives the
	 * matched form. For example, TILE_STANDARD prints as 16:9 Tile (Standard).
	 */
	override fun toString(): String {
		return templateValue
	}

	companion object {

		/**
		 * Scans values() linearly with exact, case-sensitive equality, and values() builds a fresh
		 * array on each call. For example, 16:9 Tile (Standard) yields TILE_STANDARD, while 16:9
		 * tile (standard) or null yields CUSTOM. JvmStatic lets Java callers write
		 * PageEntryTemplate.fromString without going through Companion.
		 */
		@JvmStatic
		fun fromString(templateValue: String?) =
			values().find { it.templateValue == templateValue }
				?: CUSTOM
	}
}
