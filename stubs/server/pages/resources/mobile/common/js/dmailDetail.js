// Part of the replacement server's pages (stands in for the server's dmail detail page script):
// shows one dmail in the detail screens (DmailDetailActivity, DmailDetailCommonActivity). The page
// asks its activity for the init values (window.android.callInit -> callPageInit), loads the dmail
// from /mobile/dmail/dmailDetail and hands each action to the activity's bridge (window.android).
// A dmail the groupware sent (ETC_CODE) offers its actions (callApi). Bridge methods only one of
// the two activities has (callWithdraw, callReceiveUserList, closePageNoData, closePageWithdraw)
// are used where they exist.
var dmail = { uuid: '', code: '', data: null, bookmark: 'N' };

function el(id) { return document.getElementById(id); }
function has(name) { return window.android && typeof window.android[name] === 'function'; }
function esc(s) {
    return String(s == null ? '' : s).replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/>/g, '&gt;');
}
// yyyyMMddHHmm... -> yyyy.MM.dd HH:mm
function dateStr(d) {
    d = String(d || '');
    return d.length < 12 ? d : d.substr(0, 4) + '.' + d.substr(4, 2) + '.' + d.substr(6, 2) + ' '
        + d.substr(8, 2) + ':' + d.substr(10, 2);
}

function loadDmail(uuid, code) {
    dmail.uuid = uuid;
    dmail.code = code;
    var xhr = new XMLHttpRequest();
    xhr.open('POST', '/mobile/dmail/dmailDetail');
    xhr.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded; charset=UTF-8');
    xhr.onload = function () {
        var res = null;
        try { res = JSON.parse(xhr.responseText); } catch (e) { res = null; }
        if (!res || res.RESULT !== 'SUCCESS') { noData(); return; }
        show(typeof res.LIST === 'string' ? JSON.parse(res.LIST) : res.LIST);
    };
    xhr.onerror = noData;
    xhr.send('dmlCode=' + encodeURIComponent(code));
}

function noData() {
    if (has('closePageNoData')) { window.android.closePageNoData(); return; }
    el('message').textContent = '메일을 찾을 수 없습니다.';
}

function users(d, type) {
    var out = [];
    for (var i = 0; i < d.RECEIVE_USER.length; i++) {
        if (d.RECEIVE_USER[i].NRU_TYPE === type) out.push(d.RECEIVE_USER[i]);
    }
    return out;
}
function names(list) {
    var out = [];
    for (var i = 0; i < list.length; i++) out.push(list[i].NUR_NIC);
    return out.join(', ');
}
// [{UID, NIC}] of the users other than me, as the write screens read them
function uidList(list) {
    var out = [];
    for (var i = 0; i < list.length; i++) {
        if (list[i].UID !== dmail.uuid) out.push({ UID: list[i].UID, NIC: list[i].NIC });
    }
    return out;
}
function asUid(list) {
    var out = [];
    for (var i = 0; i < list.length; i++) out.push({ UID: list[i].NUR_UUID, NIC: list[i].NUR_NIC });
    return out;
}
// the original under a reply or a forward
function quoted(d) {
    return '<p>보낸 사람: ' + esc(d.W_NIC) + '<br>보낸 날짜: ' + esc(dateStr(d.REGDATE)) + '<br>제목: '
        + esc(d.TITLE) + '</p>' + (d.CONTENT_HTML || '');
}

function button(label, action) {
    var b = document.createElement('button');
    b.textContent = label;
    b.onclick = action;
    el('actions').appendChild(b);
    return b;
}

function show(d) {
    dmail.data = d;
    dmail.bookmark = d.BOOKMARK_YN === 'Y' ? 'Y' : 'N';
    var mine = d.W_UID === dmail.uuid;
    el('title').textContent = d.TITLE;
    el('sender').textContent = d.W_NIC + (d.W_GRADE ? ' ' + d.W_GRADE : '');
    el('regdate').textContent = dateStr(d.RESERV_YN === 'Y' && d.RESERV_DATE ? d.RESERV_DATE : d.REGDATE);
    el('receivers').textContent = names(users(d, 'R'));
    el('references').textContent = names(users(d, 'C'));
    el('hiddenReferences').textContent = names(users(d, 'H'));
    el('referenceRow').style.display = users(d, 'C').length ? '' : 'none';
    el('hiddenRow').style.display = users(d, 'H').length ? '' : 'none';

    if (d.WITHDRAW_YN === 'Y' && !mine) {
        if (has('closePageWithdraw')) { window.android.closePageWithdraw(); return; }
        el('message').textContent = '회수된 메일입니다.';
        button('삭제', function () { window.android.callReplyDelete(dmail.code); });
        return;
    }
    el('message').textContent = d.WITHDRAW_YN === 'Y' ? '회수된 메일입니다.' : '';
    el('content').innerHTML = d.CONTENT_HTML || esc(d.CONTENTS);

    var files = d.ATTACH_IMAGE || [];
    el('files').innerHTML = '';
    for (var i = 0; i < files.length; i++) {
        (function (f) {
            var a = document.createElement('a');
            a.href = 'javascript:void(0)';
            a.textContent = f.ORI_NAME + ' (' + f.FILESIZE + ')';
            a.onclick = function () { window.android.callImageLoad(JSON.stringify(f)); };
            var li = document.createElement('li');
            li.appendChild(a);
            el('files').appendChild(li);
        })(files[i]);
    }
    el('fileBox').style.display = files.length ? '' : 'none';
    el('fileAll').onclick = function () { window.android.attachFileView(JSON.stringify(files)); };

    if (!mine) {
        button('답장', function () {
            window.android.callReplyDmail(dmail.code, d.W_NIC, d.W_UID, quoted(d), 'RE: ' + d.TITLE);
        });
    }
    if (!mine && d.ETC_CODE) {
        // sent by the groupware: its read confirmation, and an answer written on the write screen
        var api = function (mode) {
            window.android.callApi(mode, 'RE: ' + d.TITLE, d.W_UID, d.W_NIC, JSON.stringify(asUid(users(d, 'R'))),
                JSON.stringify(asUid(users(d, 'C'))), 'undefined');
        };
        button('확인', function () { api('read'); });
        button('회신', function () { api('reply'); });
    }
    button('전체답장', function () {
        var to = uidList([{ UID: d.W_UID, NIC: d.W_NIC }].concat(asUid(users(d, 'R'))));
        var ref = uidList(asUid(users(d, 'C')));
        window.android.callReplyAllDmail(dmail.code, quoted(d), 'RE: ' + d.TITLE, JSON.stringify(to),
            JSON.stringify(ref), 'undefined');
    });
    button('전달', function () {
        window.android.callReplyForward(dmail.code, quoted(d), 'FW: ' + d.TITLE);
    });
    button('삭제', function () { window.android.callReplyDelete(dmail.code); });
    var mark = button(dmail.bookmark === 'Y' ? '★' : '☆', function () {
        window.android.setBookMark(dmail.bookmark);
        dmail.bookmark = dmail.bookmark === 'Y' ? 'N' : 'Y';
        mark.textContent = dmail.bookmark === 'Y' ? '★' : '☆';
    });
    if (mine && d.WITHDRAW_YN !== 'Y' && has('callWithdraw')) {
        button('회수', function () { window.android.callWithdraw(dmail.code, d.PCODE); });
    }
    if (has('callReceiveUserList')) {
        button('받는 사람 전체 보기', function () {
            var uids = [];
            for (var i = 0; i < d.RECEIVE_USER.length; i++) uids.push(d.RECEIVE_USER[i].NUR_UUID);
            window.android.callReceiveUserList('R', uids.join(','));
        });
    }
}

window.onload = function () { window.android.callInit(); };
