-- Site "static" (type 0, static web pages). The spider fetches the page named by the request and calls
-- static_<fn>(req), req = {html = the page, url, parameter}; static_dofilter / static_searchurl get one table (the request).
-- Every function returns a table with error = 0 on success.
local SITE = "static"

local function items(html, gridType)
  local list = {}
  for href, img, info, intro, title in string.gmatch(html, '<a class="item" href="(.-)" data%-img="(.-)" data%-info="(.-)" data%-intro="(.-)">(.-)</a>') do
    list[#list + 1] = {gridType = gridType, title = title, image = img, info = info, intro = intro, desc = info, superScript = info,
      dataFormat = SITE, data = href, onClick = {action = "detail", dataFormat = SITE, data = href}}
  end
  return list
end

function static_home(req)
  local html, url, parameter = req.html, req.url, req.parameter
  local sections = {}
  for name, body in string.gmatch(html, '<div class="section" data%-name="(.-)">(.-)</div>') do
    local list = items(body, 11)
    if #sections == 0 then
      sections[1] = {type = 0, section = name, height = 300, data = list}
    else
      sections[#sections + 1] = {type = 10, section = name, numberOfColumn = 4, data = list}
    end
  end
  return {error = 0, sectionList = sections}
end

function static_list(req)
  local html, url, parameter = req.html, req.url, req.parameter
  local base = string.match(url, "^(.-%?type=%w+)") or url
  local current, total = string.match(html, '<span class="pages" data%-current="(%d+)" data%-total="(%d+)">')
  local result = {error = 0, content = {data = items(html, 11)}, pages = {total = tonumber(total or "1"), current = tonumber(current or "1")}}
  if not (parameter and parameter.skipHeader) then
    local groups, index = {}, {}
    for group, key, value, title in string.gmatch(html, '<a class="filter" data%-group="(.-)" data%-key="(.-)" data%-value="(.-)">(.-)</a>') do
      if not index[group] then
        index[group] = {name = group, list = {}}
        groups[#groups + 1] = index[group]
      end
      local l = index[group].list
      l[#l + 1] = {title = title, key = key, value = value, base = base}
    end
    result.filter = {data = groups}
  end
  return result
end

function static_dofilter(req)
  local filters = req.filterList or {}
  local base = (filters[1] and filters[1].base) or "http://static.example/list?type=movie"
  local url = base
  url = url .. peach_filter_query(filters)
  return {error = 0, url = url .. "&page=" .. tostring(req.page or 1)}
end

function static_searchurl(req)
  return {error = 0, url = "http://static.example/search?wd=" .. peach_enc(req.keyword) .. "&page=" .. tostring(req.page or 1)}
end

function static_search(req)
  local html, url, parameter = req.html, req.url, req.parameter
  local list = items(html, 16)
  return {error = 0, total = #list, list = list}
end

function static_detail(req)
  local html, url, parameter = req.html, req.url, req.parameter
  local d = {section = "detail", dataFormat = SITE, data = url}
  d.title = string.match(html, '<h1 class="title">(.-)</h1>')
  d.image = string.match(html, '<img class="poster" src="(.-)"')
  d.score = string.match(html, '<span class="score">(.-)</span>')
  d.intro = string.match(html, '<p class="intro">(.-)</p>')
  d.sampleInfo = string.match(html, '<span class="info">(.-)</span>')
  d.type = string.match(html, '<span class="type">(.-)</span>')
  d.directors = peach_split(string.match(html, '<span class="directors">(.-)</span>'))
  d.actors = peach_split(string.match(html, '<span class="actors">(.-)</span>'))
  d.playList = {}
  for href, title in string.gmatch(html, '<a class="ep" href="(.-)">(.-)</a>') do
    d.playList[#d.playList + 1] = {title = title, url = href, episode = #d.playList + 1}
  end
  local rec = items(string.match(html, '<div class="related">(.-)</div>') or "", 7)
  for i = 1, #rec do rec[i].col = 12; rec[i].row = 20 end
  -- the page's trailer first in the row: a video tile (gridType 22) that plays it in place
  local trailer, img, runtime, title = string.match(html, '<a class="trailer" href="(.-)" data%-img="(.-)" data%-runtime="(.-)">(.-)</a>')
  if trailer then
    table.insert(rec, 1, {gridType = 22, url = trailer, image = img, runtime = runtime, title = title, col = 35, row = 20})
  end
  d.multiPlayList = {d.playList}
  return {error = 0, detail = d, recommendations = {section = "recommendations", label = "相关推荐", list = rec}}
end

function static_play(req)
  local html, url, parameter = req.html, req.url, req.parameter
  local src = string.match(html, '<video[^>]- src="(.-)"')
  if src then
    return {error = 0, url = src, headers = {Referer = url}}
  end
  return {error = 1, message = "no video"}
end
