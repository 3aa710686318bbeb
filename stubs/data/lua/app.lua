-- Site "app" (type 1, a video app's JSON API). The spider fetches the API URL and calls
-- app_<fn>(req), req = {html = the page, url, parameter}; app_dofilter / app_searchurl get one table (the request).
local SITE = "app"

local function field(text, name)
  return string.match(text, '"' .. name .. '":"(.-)"') or string.match(text, '"' .. name .. '":(%-?%d+)')
end

local function items(text, gridType)
  local list = {}
  for id, title, img, info, intro, href in string.gmatch(text, '{"id":(%d+),"title":"(.-)","img":"(.-)","info":"(.-)","intro":"(.-)","url":"(.-)"}') do
    list[#list + 1] = {gridType = gridType, vodId = id, title = title, image = img, info = info, intro = intro, desc = info, superScript = info,
      dataFormat = SITE, data = href, onClick = {action = "detail", dataFormat = SITE, data = href}}
  end
  return list
end

function app_home(req)
  local text, url, parameter = req.html, req.url, req.parameter
  local sections = {}
  for name, body in string.gmatch(text, '{"name":"(.-)","items":%[(.-)%]}') do
    sections[#sections + 1] = {type = 10, section = name, numberOfColumn = 4, data = items(body, 11)}
  end
  return {error = 0, sectionList = sections}
end

function app_list(req)
  local text, url, parameter = req.html, req.url, req.parameter
  local base = string.match(url, "^(.-%?type=%w+)") or url
  local result = {error = 0, content = {data = items(string.match(text, '"items":%[(.-)%]') or "", 11)},
    pages = {total = tonumber(field(text, "pagecount") or "1"), current = tonumber(field(text, "page") or "1")}}
  if not (parameter and parameter.skipHeader) then
    local groups, index = {}, {}
    for group, key, value, title in string.gmatch(text, '{"group":"(.-)","key":"(.-)","value":"(.-)","title":"(.-)"}') do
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

function app_dofilter(req)
  local filters = req.filterList or {}
  local url = (filters[1] and filters[1].base) or "http://app.example/api/list?type=movie"
  url = url .. peach_filter_query(filters)
  return {error = 0, url = url .. "&page=" .. tostring(req.page or 1)}
end

function app_searchurl(req)
  return {error = 0, url = "http://app.example/api/search?wd=" .. peach_enc(req.keyword) .. "&page=" .. tostring(req.page or 1)}
end

function app_search(req)
  local text, url, parameter = req.html, req.url, req.parameter
  local list = items(text, 16)
  return {error = 0, total = #list, list = list}
end

function app_detail(req)
  local text, url, parameter = req.html, req.url, req.parameter
  local head = string.match(text, '^(.-)"episodes"') or text
  local d = {section = "detail", dataFormat = SITE, data = url, title = field(head, "title"), image = field(head, "img"),
    score = field(head, "score"), type = field(head, "type"), intro = field(head, "intro"), sampleInfo = field(head, "info"),
    directors = peach_split(field(head, "directors")), actors = peach_split(field(head, "actors"))}
  d.playList = {}
  for title, href in string.gmatch(string.match(text, '"episodes":%[(.-)%]') or "", '{"name":"(.-)","url":"(.-)"}') do
    d.playList[#d.playList + 1] = {title = title, url = href, episode = #d.playList + 1}
  end
  local rec = items(string.match(text, '"related":%[(.-)%]') or "", 7)
  for i = 1, #rec do rec[i].col = 12; rec[i].row = 20 end
  d.multiPlayList = {d.playList}
  return {error = 0, detail = d, recommendations = {section = "recommendations", label = "相关推荐", list = rec}}
end

function app_play(req)
  local text, url, parameter = req.html, req.url, req.parameter
  local src = field(text, "url")
  if src then
    return {error = 0, url = src, headers = {}}
  end
  return {error = 1, message = "no url"}
end
