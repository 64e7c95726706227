package stubserver;

/**
 * Stands in for the groupware web server: the groupware start page GwMainActivity loads from the
 * login's PERMISSION.DOMAIN.GW_MOBILE (the seed gives it, http://127.0.0.1:18080/gw/mobile/, to
 * users whose NUR_BATCH_TYPE asks for the groupware screen), the workgroup page of
 * WorkgroupFragment (/resources/synergy/src/workgroup.html) and the alliance entries that
 * AllianceFragment's bundled page links to (/resources/alliance/). All are files under pages/;
 * they show data through the board, calendar and org calls the server already answers.
 */
final class GroupwareApi {

    private GroupwareApi() {
    }

    static void register(Http http) {
        http.prefix("/gw/mobile/", Pages::serve);
        http.prefix("/resources/synergy/", Pages::serve);
        http.prefix("/resources/alliance/", Pages::serve);
    }
}
