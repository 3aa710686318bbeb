-- Site "caiji" (type 2, an acquisition site's XML API). The spider fetches the API URL and calls
-- caiji_<fn>(req), req = {html = the page, url, parameter}; parameter carries dataFormat, siteName and dataUrl.
-- caiji_dofilter / caiji_searchurl get one table (the request).
local SITE = "caiji"

local function tag(xml, name)
  local v = string.match(xml, "<" .. name .. ">(.-)</" .. name .. ">")
  if v then v = string.match(v, "^<!%[CDATA%[(.-)%]%]>$") or v end
  return v
end

local function videos(xml, gridType)
  local list = {}
  for v in string.gmatch(xml, "<video>(.-)</video>") do
    local id = tag(v, "id")
    local href = "http://caiji.example/api.php?ac=detail&ids=" .. id
    list[#list + 1] = {gridType = gridType, vodId = id, title = tag(v, "name"), image = tag(v, "pic"), info = tag(v, "note"), intro = tag(v, "des"),
      desc = tag(v, "note"), superScript = tag(v, "note"), dataFormat = SITE, data = href,
      onClick = {action = "detail", dataFormat = SITE, data = href}}
  end
  return list
end

function caiji_home(req)
  local xml, url, parameter = req.html, req.url, req.parameter
  local all = videos(xml, 11)
  local sections = {}
  for tid, tname in string.gmatch(xml, '<ty id="(.-)">(.-)</ty>') do
    local part = {}
    for v in string.gmatch(xml, "<video>(.-)</video>") do
      if tag(v, "type") == tid then
        for i = 1, #all do if all[i].vodId == tag(v, "id") then part[#part + 1] = all[i] end end
      end
    end
    if #part > 0 then sections[#sections + 1] = {type = 10, section = tname, numberOfColumn = 4, data = part} end
  end
  return {error = 0, sectionList = sections}
end

function caiji_list(req)
  local xml, url, parameter = req.html, req.url, req.parameter
  local page, count = string.match(xml, '<list page="(%d+)" pagecount="(%d+)"')
  local result = {error = 0, content = {data = videos(xml, 11)}, pages = {total = tonumber(count or "1"), current = tonumber(page or "1")}}
  if not (parameter and parameter.skipHeader) then
    -- the page's own type (the url's t) goes first: the app asks for the next pages with each group's first option
    local list, own = {}, string.match(url or "", "[?&]t=([^&]*)")
    for tid, tname in string.gmatch(xml, '<ty id="(.-)">(.-)</ty>') do
      table.insert(list, tid == own and 1 or #list + 1, {title = tname, key = "t", value = tid})
    end
    result.filter = {data = {{name = "分类", list = list}}}
  end
  return result
end

function caiji_dofilter(req)
  local url = "http://caiji.example/api.php?ac=list"
  local filters = req.filterList or {}
  url = url .. peach_filter_query(filters)
  return {error = 0, url = url .. "&pg=" .. tostring(req.page or 1)}
end

function caiji_searchurl(req)
  return {error = 0, url = "http://caiji.example/api.php?ac=list&wd=" .. peach_enc(req.keyword) .. "&pg=" .. tostring(req.page or 1)}
end

function caiji_search(req)
  local xml, url, parameter = req.html, req.url, req.parameter
  local list = videos(xml, 16)
  return {error = 0, total = #list, list = list}
end

function caiji_detail(req)
  local xml, url, parameter = req.html, req.url, req.parameter
  local v = string.match(xml, "<video>(.-)</video>") or ""
  local d = {section = "detail", dataFormat = SITE, data = url, title = tag(v, "name"), image = tag(v, "pic"), score = tag(v, "note"), type = tag(v, "type"),
    intro = tag(v, "des"), sampleInfo = tag(v, "year"),
    directors = peach_split(tag(v, "director")), actors = peach_split(tag(v, "actor"))}
  d.playList = {}
  for ep in string.gmatch(string.match(v, '<dd flag=".-">(.-)</dd>') or "", "[^#]+") do
    ep = string.match(ep, "^<!%[CDATA%[(.-)$") or ep
    ep = string.match(ep, "^(.-)%]%]>$") or ep
    local title, href = string.match(ep, "^(.-)%$(.+)$")
    if title then d.playList[#d.playList + 1] = {title = title, url = href, episode = #d.playList + 1} end
  end
  -- after its line a card of gridType 21 (with the same episodes, for the player's switch to a next line): OK on it
  -- searches the title on all sites (crossSearch)
  d.multiPlayList = {d.playList, d.playList}
  d.lineOption = {{lineName = "线路1"}, {lineName = "全网搜索", line = "全网搜索", gridType = 21, notSource = true, weight = 99,
    onClick = {action = "crossSearch"}, vod = {title = d.title, type = d.type}}}
  return {error = 0, detail = d}
end

function caiji_play(req)
  local html, url, parameter = req.html, req.url, req.parameter
  local src = string.match(html, 'var player_url = "(.-)"')
  if src then
    return {error = 0, url = src, headers = {}}
  end
  return {error = 1, message = "no url"}
end
