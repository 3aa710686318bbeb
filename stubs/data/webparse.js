// Sent in the config's "webParseScripts": the page sniffer asks JudgeUrl about each request URL and
// fixSourceUrl about the chosen one.
function JudgeUrl(url) {
    if (/\.(mp4|m3u8)(\?|$)/i.test(url)) { return true; }
    if (/\/captcha/i.test(url)) { return "captcha"; }
    if (/\/redirect\?/i.test(url)) { return "redirect"; }
    return false;
}
function fixSourceUrl(url) {
    return url.replace(/^\/\//, "http://");
}
